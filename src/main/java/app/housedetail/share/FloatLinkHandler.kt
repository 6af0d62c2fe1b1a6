/*
 * Routes a float button's click by its linkType to a mini program, a web page or an in-app screen,
 * and maps three shortcut codes to their screens.
 */
package app.housedetail.share

import app.core.MiniProgramLauncher
import app.routing.ARouterUtil
import com.alrebex.bao.housedetail.domain.entity.FloatEntity

/**
 * 浮动链接处理类
 * 统一处理各种类型的浮动按钮链接跳转
 */
object FloatLinkHandler {

    /**
     * 处理浮动链接点击事件
     */
    @JvmStatic
    fun handleFloatLink(floatEntity: FloatEntity?, projectId: String?) {
        floatEntity?.also { entity ->
            val linkType = entity.linkType
            val linkValue = entity.linkValue

            // A null entity or an unmatched linkType does nothing. "链接" falls back to a web page
            // when the mini program does not open; "小程序" has no fallback.
            when (linkType) {
                "链接" -> {
                    // 优先尝试打开小程序链接
                    val openSuccess = MiniProgramLauncher.openMiniProgramUrl(linkValue)
                    if (!openSuccess) {
                        ARouterUtil.openWebPage(linkValue)
                    }
                }
                "小程序" -> {
                    MiniProgramLauncher.openMiniProgramUrl(linkValue)
                }
                "站内链" -> {
                    if ("地图找房" == linkValue) {
                        // projectId must be non-null here; an empty one is replaced by "首页".
                        ARouterUtil.openCurrentCityBuildingMap(if (projectId!!.length == 0) "首页" else projectId)
                    } else {
                        ARouterUtil.handleShortcutCode(linkValue, projectId)
                    }
                }
            }
        }
    }

    /**
     * 处理快捷方式代码跳转
     */
    @JvmStatic
    fun navigateToShortcut(shortcutCode: String?) {
        // Any other code, including null, is ignored.
        when (shortcutCode) {
            "phb" -> ARouterUtil.openWebPage("/rank")
            "hyxy" -> ARouterUtil.openEgCollege(null)
            "xpyg" -> ARouterUtil.openEstateForecast()
        }
    }
}
