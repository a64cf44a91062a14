/*
 * Runs a ring of eight labels that highlights one entry at a time, like a prize wheel. A click on
 * the go view starts an endlessly repeating animator whose value picks the highlighted label.
 * setStop stores a target and calls decelerateToEnd, which swaps in a finite animator that ends on
 * that target after extra laps. The turning flag, shared by onGoClick, setStop and setTurn,
 * decides whether a spin may start or stop.
 */
package com.welvito.play.widget.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.welvito.play.databinding.LayoutTurntableViewBinding

import ice.jws.bxrootbox.R

class TurnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val TAG = "TurnView"
    var binding: LayoutTurntableViewBinding? = null
    /**
     * The order of this list is the path the highlight takes around the ring, so index i means the
     * i-th label added in initViews, not the number in the view's name.
     */
    val views = mutableListOf<TextView>()
    var index = 0
    var endIndex = -1
    var animator: ValueAnimator? = null
    var listener: TurnViewListener? = null
    private var turning: Boolean = false
    var oldIndex: Int = 0

    init {
        initViews()
    }

    private fun initViews() {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_turntable_view,
            this,
            true
        )

        views.add(binding!!.tv01)
        views.add(binding!!.tv02)
        views.add(binding!!.tv03)
        views.add(binding!!.tv05)
        views.add(binding!!.tv08)
        views.add(binding!!.tv07)
        views.add(binding!!.tv06)
        views.add(binding!!.tv04)

        binding?.setOnClickListener {
            onGoClick(it)
        }
    }

    private fun startTurning() {
        // Each cycle takes 100 ms per label, 800 ms for eight, and repeats until decelerateToEnd
        // cancels it; a value equal to views.size is skipped by refreshHighlight's bounds check.
        animator = ValueAnimator.ofInt(views.size).apply {
            duration = (views.size * 100).toLong()
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                index = it.animatedValue as Int
                Log.d(TAG, "onAnimationUpdate: $index")
                refreshHighlight()
            }
            start()
        }
        turning = true
        listener?.onStart()
    }

    private fun refreshHighlight() {
        if(index >= views.size){
            return
        }
        views[index].apply {
            backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#1987EB"))
            setTextColor(Color.WHITE)
        }

        // Every other label is reset on each frame, so only one label is highlighted at a time.
        for (i in views.indices) {
            if (i != index) {
                views[i].apply {
                    backgroundTintList =
                        ColorStateList.valueOf(Color.WHITE)
                    setTextColor(ColorStateList.valueOf(Color.parseColor("#333333")))
                }
            }
        }
    }

    fun onGoClick(v: View) {
        // Ignoring clicks while turning prevents a second animator from starting over the running
        // one.
        if (v.id == R.id.iv_go && !turning) {
            startTurning()
        }
    }

    fun decelerateToEnd() {
        if (turning) {
            // 停止旋转动画; a running deceleration is cancelled without reporting its end
            animator?.removeAllListeners()
            animator?.cancel()

            // 重新设置动画参数：在目标位置基础上再多转3圈
            val distance = views.size * 3
            oldIndex = index
            // Example with eight labels, endIndex 5 and current index 2: the animator runs from 2
            // to 29 over 2900 ms, and 29 % 8 lands on 5.
            val newTotalDistance = endIndex + distance
            animator = ValueAnimator.ofInt(oldIndex, newTotalDistance).apply {
                duration = (newTotalDistance * 100).toLong()
                interpolator = LinearInterpolator()
                repeatCount = 0
                addUpdateListener {
                    index = it.animatedValue as Int
                    // Raw values run past the list, so the modulo maps them back onto the ring; an
                    // endIndex of views.size or more ends on endIndex % views.size.
                    index %= views.size
                    Log.d(TAG, "onAnimationUpdate: $index , ${it.animatedValue}")
                    refreshHighlight()
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // The flag is cleared before reporting, so a new spin can start, even from
                        // inside the callback.
                        turning = false
                        listener?.onTurnFinished(index, views[index].text.toString())
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }
    }


    /**
     * Entries past views.size are not shown. A shorter array clears the remaining labels.
     */
    fun setData(array: Array<String>) {
        for (i in views.indices) {
            views[i].text = array.getOrElse(i) { "" }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the decelerating animator also runs its end listener, so onTurnFinished can
        // still be reported when the view is detached.
        animator?.cancel()
    }

    fun setStop(index: Int) {
        // Stop requests while idle are dropped; a second request during deceleration restarts it
        // from the current position toward the new target.
        if (turning) {
            endIndex = index
            decelerateToEnd()
        }
    }

    fun setTurn(turn: Boolean) {
        // Only the flag changes; no animator is started or stopped.
        turning = turn

    }

    fun setTurnViewListener(l: TurnViewListener) {
        listener = l
    }

    interface TurnViewListener {
        /**
         * endIndex is the ring position in views order, and resultData is that label's current
         * text.
         */
        fun onTurnFinished(endIndex: Int, resultData: String)
        fun onStart()
    }
}
