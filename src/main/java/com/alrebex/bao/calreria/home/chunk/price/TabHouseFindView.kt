/*
 * Renders a home-page house-finding card from a HouseFindEntity and opens a web page when the card
 * is tapped. bindFindResult records a column name, notifies the chunk list and updates the
 * second-hand flag. It then shows one of three states: no card set up, a card with zero results,
 * or a card with counts whose house numbers are coloured red. The click listener set in init reads
 * the flag that the latest bind stored, so the target URL follows the most recent bind.
 */
package com.alrebex.bao.calreria.home.chunk.price

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alrebex.bao.calreria.R
import com.alrebex.bao.calreria.home.bean.HouseFindEntity

import app.core.CacheStore
import app.home.chunk.HomeChunkListView
import app.home.click.HomeClickTracker
import app.routing.ARouterUtil

import java.util.regex.Pattern

class TabHouseFindView constructor(context: Context) : ConstraintLayout(context) {
    /**
     * inflate attaches the layout to this view and returns it, so the click listener on root
     * covers the whole card.
     */
    private val root: View = inflate(context, R.layout.view_tab_find_house_card, this)

    private val houseFindTip: TextView = root.findViewById(R.id.house_find_tip)
    private val houseFindResult: TextView = root.findViewById(R.id.house_find_result)
    private val viewFoundHouse: TextView = root.findViewById(R.id.view_found_house)
    /**
     * True only when the entity has a second-hand card but no new-house card; it stays false until
     * a non-null entity is bound.
     */
    private var secondHandOnly: Boolean = false

    init {
        root.setOnClickListener {

            // cardType=2 is added only in the second-hand-only case; for example hasNewHouseCard
            // "N" with hasSecondHandHouseCard "Y" selects the first URL.
            val kParamUrl = if (isSecondHandOnly()) {
                "/card?cardType=2&source=首页"
            } else {
                "/card?source=首页"
            }

            ARouterUtil.openWebViewWithIntercept(false, kParamUrl)

            HomeClickTracker.trackZoneDemandCardClick()

            // The chunk index is read from CacheStore at click time, not captured when the card
            // was bound.
            HomeClickTracker.trackFlowClick(
                "找房卡",
                CacheStore.getInt("chunkIndex")
            )
        }
    }

    private fun isSecondHandOnly(): Boolean {
        return secondHandOnly
    }

    private fun updateSecondHandFlag(entity: HouseFindEntity?) {
        // A null entity leaves the previous flag value in place rather than resetting it.
        entity?.let {
            secondHandOnly = !(it.hasNewHouseCard == "Y") && (it.hasSecondHandHouseCard == "Y")
        }
    }

    private fun hasHouseCard(entity: HouseFindEntity?): Boolean {
        if (null == entity) return false
        // Any value other than exactly "Y", including null, counts as having no card.
        return entity.hasNewHouseCard == "Y" || ("Y" == entity.hasSecondHandHouseCard)
    }

    fun bindFindResult(entity: HouseFindEntity?, chunkListView: HomeChunkListView?) {
        CacheStore.put("houseFindColumnName", "找房卡")

        chunkListView?.onChunkChange("chunk_home_price", true)
        updateSecondHandFlag(entity)

        // Null entities also take this branch, because hasHouseCard returns false for them.
        if (!hasHouseCard(entity)) {
            houseFindTip.setText(R.string.no_house_find_condition)
            houseFindTip.paint.isFakeBoldText = true
            houseFindResult.setText(R.string.recommand_house)
        } else entity?.apply {
            if (buildingCount == 0 && houseCount == 0) {
                houseFindTip.setText(R.string.sorry)
                houseFindTip.paint.isFakeBoldText = true
                houseFindResult.setText(R.string.no_house_resource_find)
            } else {
                // For example, buildingCount 0 and houseCount 5 use the only-old string with 5,
                // buildingCount 3 and houseCount 0 use the only-new string with 3, and 3 and 5 use
                // the combined string.
                val content = if (buildingCount <= 0) {
                    context.getString(R.string.format_card_find_only_old, houseCount)
                } else if (houseCount <= 0) {
                    context.getString(R.string.format_card_find_only_new, buildingCount)
                } else {
                    context.getString(R.string.format_card_find, buildingCount, houseCount)
                }

                houseFindTip.setText(R.string.card_house_find_tip)
                content?.let {
                    // Highlight every count of houses in red
                    val regex = "[1-9]\\d*套"
                    val matcher = Pattern.compile(regex).matcher(it)
                    val style = SpannableString(it)
                    // Each match gets its own span, so every nonzero count in the text is
                    // coloured, not only the first.
                    while (matcher.find()) {
                        val start = matcher.start()
                        val end = matcher.end()
                        style.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF0000")),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    houseFindResult.text = style
                }
            }

        }
    }
}
