/*
 * Enumerates the nine fixed identifiers that a BtnBean can carry as its id.
 */
package com.alrebex.bao.housedetail.domain

enum class BtnId{
    CONSULT, PHONE, RECOMMEND, BUY, RENCHOU, OPENING, SIMULATESELECT, SELECTBUILDOPEN, WECHATSHARE
}
