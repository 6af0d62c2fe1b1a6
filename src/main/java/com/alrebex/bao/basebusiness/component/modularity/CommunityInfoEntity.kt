package com.alrebex.bao.basebusiness.component.modularity

import java.io.Serializable

/**
 * Base info of a community (小区): the card sent in chat and the subject of a private-number call
 * about a community.
 */
class CommunityInfoEntity : Serializable, ICardBean {
    var gardenCode: String? = null
    var gardenName: String = ""
    var gardenAddress: String? = null
    var coverImage: String? = null
    /** Listings on sale in the community. */
    var onSaleNum: Int? = null
}
