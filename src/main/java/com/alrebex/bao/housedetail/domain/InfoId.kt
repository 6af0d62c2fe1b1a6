/*
 * Lists the seven identifiers usable as a KeyInfoBean id, NONE among them.
 */
package com.alrebex.bao.housedetail.domain

enum class InfoId {
    PRICE, ADDRESS, OPENING, BUILD_TYPE, AREA_SCOPE, SALE_NUM, NONE
}
