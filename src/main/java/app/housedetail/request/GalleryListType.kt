/*
 * Captures the response type carrying a PicEntity list for gallery parsing.
 */
package app.housedetail.request

import com.alrebex.bao.basebusiness.protocal.BaseResp
import com.alrebex.bao.housedetail.domain.entity.PicEntity
import com.google.gson.reflect.TypeToken

class GalleryListType : TypeToken<BaseResp<List<PicEntity>>>()
