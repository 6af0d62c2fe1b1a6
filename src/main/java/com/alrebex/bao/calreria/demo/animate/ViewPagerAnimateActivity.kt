/*
 * Shows four coloured pages in a ViewPager and animates page changes with one of two
 * PageTransformers, chosen by the int extra under DemoKeys.getDemoKey(). The value 1, or a missing
 * extra, gives CenterScalePageTransformer, 2 gives ShrinkPageTransformer, and any other value
 * keeps the plain slide. The adapter hands out fragments from the activity's fixed fragmentList by
 * position. Each ColorFragment keeps its title in its arguments and, once its view exists, shows
 * that title and picks its background colour from it.
 */
package com.alrebex.bao.calreria.demo.animate

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.calreria.R
import app.config.keys.DemoKeys
import kotlin.math.abs
import kotlin.math.max

class ViewPagerAnimateActivity : BaseUiActivity() {
    var fragmentList: List<Fragment> = listOf(
        ColorFragment("红"),
        ColorFragment("黄"),
        ColorFragment("蓝"),
        ColorFragment("绿")
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_viewpager_animate_demo_layout
    }

    override fun initContentView() {
    super.initContentView()
        val keyType=  intent.getIntExtra(DemoKeys.getDemoKey(),1)

        mToolBar.setBgColor(R.color.white_60)
        when (keyType) {
            1 -> {
                // 放大动画 1
                findViewById<ViewPager>(R.id.viewpager).setPageTransformer(false, CenterScalePageTransformer())

            }

            2 -> {
                // 2.缩小动画
                findViewById<ViewPager>(R.id.viewpager).setPageTransformer(true, ShrinkPageTransformer())

            }

        }

        //viewpager加载Fragment,一个fragment一个颜色背景
        val vp=findViewById<ViewPager>(R.id.viewpager)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page in view reaches the resumed
        // state; the other pages stop at started.
        vp.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }
        }
    }

    //放大动画
    class CenterScalePageTransformer : ViewPager.PageTransformer {
        /**
         * Lowest scale a page reaches, when it sits a full page width right of centre.
         */
        private val minScale = 0.5f

        /**
         * The page right of centre is held in place under the current one, fading in and growing
         * as it nears position 0, while the page on the left slides normally. At position 0.5 the
         * right page gets alpha 0.5, translationX of minus half its width, which cancels half the
         * slide, and scale 0.5 + 0.5 × 0.5 = 0.75. Pages beyond one width are only hidden, and
         * their other properties keep their last values.
         */
        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width


            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.alpha = 0f
            } else if (position <= 0) { // [-1,0]
                // Pages at or left of centre are reset to normal, because the same view can arrive
                // here after being scaled and moved in the right-hand branch.
                page.alpha = 1f
                page.translationX = 0f
                page.scaleX = 1f
                page.scaleY = 1f
            } else if (position <= 1) { // (0,1]
                page.alpha = 1 - position
                page.translationX = pageWidth * -position
                val scaleFactor = minScale + (1 - minScale) * (1 - abs(position))
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.alpha = 0f
            }
        }
    }

    //缩小动画
    class ShrinkPageTransformer : ViewPager.PageTransformer {

        /**
         * Every page within one width of centre shrinks to between 0.85 and 1, fades to between
         * 0.5 and 1 alpha, and is pulled toward centre to close the gap the shrinking leaves.
         * Pages outside that range are only hidden.
         */
        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width
            val pageHeight = view.height
            when {
                position <-1 -> {    // [-Infinity,-1)
            // This page is way off-screen to the left.
                view.alpha = 0f
            }
                position <= 1 -> { // [-1,1]
            // Modify the default slide transition to shrink the page as well
                val scaleFactor = max(0.85f, 1 - Math.abs(position))
                // At position 0.1, scaleFactor is max(0.85, 0.9) = 0.9, so each margin is 5% of
                // the page size and translationX becomes -0.05 × width + 0.025 × height. Alpha is
                // then 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67. From |position| 0.15 outward, scale stays
                // at 0.85 and alpha at 0.5.
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                val horzMargin = pageWidth * (1 - scaleFactor) / 2
                // Pages left of centre move right and pages right of centre move left; position 0
                // takes the second branch, where both margins are 0.
                if (position < 0) {
                    view.translationX = horzMargin - vertMargin / 2
                } else {
                    view.translationX = -horzMargin + vertMargin / 2
                }

            // Scale the page down (between 0.85 and 1)
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor

            // Fade the page relative to its size.
                view.alpha = (0.5f + (scaleFactor - 0.85f) / (1 - 0.85f) * (1 - 0.5f))
            }
                else -> {
            // This page is way off-screen to the right.
                view.alpha = 0f
            }
            }
        }

    }

    /**
     * The title travels in the arguments, so the framework can recreate the page from saved state
     * through the no-argument constructor.
     */
    class ColorFragment() : Fragment(R.layout.fragment_viewpager_demo_layout) {
        constructor(title: String) : this() { arguments = Bundle().apply { putString("title", title) } }
        /**
         * Read from the arguments on every access; requireArguments throws IllegalStateException
         * when the fragment has none.
         */
        private val title get() = requireArguments().getString("title")

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val contentView = requireView().findViewById<TextView>(R.id.content)

            contentView.text = title
            // A title outside these four cases still sets the text but leaves the root background
            // as the layout defines it.
            when (title) {
                "红" -> {
                    val rootView = requireView().findViewById<ConstraintLayout>(R.id.root_page)
                    rootView.background = ContextCompat.getDrawable(requireContext(), R.color.bg_color_red1)
                }
                "黄" -> {
                    val rootView = requireView().findViewById<ConstraintLayout>(R.id.root_page)
                    rootView.background = ContextCompat.getDrawable(requireContext(), R.color.color_FF8800)
                }
                "蓝" -> {
                    val rootView = requireView().findViewById<ConstraintLayout>(R.id.root_page)
                    rootView.background = ContextCompat.getDrawable(requireContext(), R.color.font_blue)
                }
                "绿" -> {
                    val rootView = requireView().findViewById<ConstraintLayout>(R.id.root_page)
                    rootView.background = ContextCompat.getDrawable(requireContext(), R.color.colorAccent)
                }
            }

        }

    }
}
