/*
 * Demo screen for view animations, and a launcher for two ViewPager page-transition demos. One
 * TranslateAnimation is built in initContentView and shared by the four start buttons. Each button
 * passes it through a getAnim helper that sets a different interpolator on that same object, then
 * plays it on the btn_anim button. The two view-pager buttons start ViewPagerAnimateActivity with
 * an int extra, 1 or 2, that picks its page transformer.
 */
package com.alrebex.bao.calreria.demo.animate

import android.content.Intent
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import com.alrebex.bao.basebusiness.ui.activity.BaseUiActivity
import com.alrebex.bao.calreria.R
import app.config.keys.DemoKeys

class AnimateDemoActivity : BaseUiActivity() {
    /**
     * Each getAnim helper changes the passed animation in place and returns the same object, so
     * whichever interpolator was set last stays on the shared moveAnim until another button
     * replaces it.
     */
    private fun getAnim1(anim: Animation): Animation {
        val a = anim
        a.interpolator = AccelerateDecelerateInterpolator() //speed of this class
        return a
    }

    private fun getAnim2(anim: Animation): Animation {
        val a = anim
        a.interpolator = LinearInterpolator() //speed of this class
        return a
    }

    private fun getAnim3(anim: Animation): Animation {
        val a = anim
        a.interpolator = AccelerateInterpolator() //speed of this class
        return a
    }

    private fun getAnim4(anim: Animation): Animation {
        val a = anim
        a.interpolator = DecelerateInterpolator() //speed of this class
        return a
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_animate_demo_layout
    }

    override fun initContentView() {
        super.initContentView()
        mToolBar.setBgColor(R.color.white_60)
        setHeadTitle("动画演示")
        //创建一个位置移动动画
        val moveAnim = TranslateAnimation(0f, 0f, 0f, 1800f)
        // moveAnim shifts the view from its own place down by 1800 pixels on the y axis, with x
        // unchanged, over 4000 ms.
        moveAnim.duration = 4000 //创建动画持续时间：4s
        findViewById<Button>(R.id.btn_viewpage).setOnClickListener {
            val intent = Intent(this, ViewPagerAnimateActivity::class.java)
            // The value 1 makes ViewPagerAnimateActivity use its centre-scale transformer; a
            // missing extra also falls back to 1 there.
            intent.putExtra(DemoKeys.getDemoKey(), 1)
            startActivity(intent)
        }

        findViewById<Button>(R.id.btn_viewpage2).setOnClickListener {
            val intent = Intent(this, ViewPagerAnimateActivity::class.java)
            // The value 2 selects the shrink transformer instead.
            intent.putExtra(DemoKeys.getDemoKey(), 2)

            startActivity(intent)
        }

        findViewById<Button>(R.id.btn_start1).setOnClickListener {
            findViewById<Button>(R.id.btn_anim).startAnimation(getAnim1(moveAnim))
        }
        findViewById<Button>(R.id.btn_start2).setOnClickListener {
            findViewById<Button>(R.id.btn_anim).startAnimation(
                getAnim2(
                    moveAnim
                )
            )
        }
        findViewById<Button>(R.id.btn_start3).setOnClickListener {
            findViewById<Button>(R.id.btn_anim).startAnimation(
                getAnim3(
                    moveAnim
                )
            )
        }
        findViewById<Button>(R.id.btn_start4).setOnClickListener {
            findViewById<Button>(R.id.btn_anim).startAnimation(
                getAnim4(
                    moveAnim
                )
            )
        }

    }


}
