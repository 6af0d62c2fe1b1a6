/*
 * Lets presenters call their view without holding it strongly: onAttachView keeps the view in a
 * weak reference and sets mView to a dynamic proxy. The proxy's handler forwards each call to the
 * view while it is reachable and returns null once it is gone. onDetachView clears the reference
 * and cancels mMainScope, so onAttachView must run first, and the scope cannot be used after
 * detach.
 */
package com.alrebex.bao.basebusiness.ui.mvp

import android.os.Bundle
import android.os.PersistableBundle
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class BasePresenter<V : IView> : IBasePresenter<V> {
    private lateinit var mWeakReferenceView: WeakReference<V>

    lateinit var mView: V

    val mMainScope: CoroutineScope = MainScope()

    // 合并View自身及其父类实现的接口，供动态代理使用
    private fun getInterface(view: V): Array<Class<*>> {
        val allInterFaces = ArrayList<Class<*>>()
        val thisInterFaces: Array<Class<*>> = view.javaClass.interfaces
        val parent = view.javaClass.superclass
        if (parent != null) {
            val parentInterFaces: Array<Class<*>> = parent.interfaces
            allInterFaces.addAll((thisInterFaces + parentInterFaces).distinct())
        } else {
            return thisInterFaces
        }
        return allInterFaces.toTypedArray()
    }

    override fun onAttachView(view: V) {
        mWeakReferenceView = WeakReference(view)
        mView = Proxy.newProxyInstance(view.javaClass.classLoader, getInterface(view), MvpViewHandler()) as V
    }

    override fun onDetachView() {
        if (mWeakReferenceView.get() != null) {
            mWeakReferenceView.clear()
        }
        mMainScope.cancel()
    }

    fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {}
    fun onRestoreInstanceState(savedInstanceState: Bundle?) {}

    private inner class MvpViewHandler : InvocationHandler {
        @Throws(Throwable::class)
        override fun invoke(proxy: Any, method: Method,
                            args: Array<Any>?): Any? {
            val view = mWeakReferenceView.get()
            // 如果传入的View没有被销毁
            return if (view != null) {
                // 对应View中的接口方法
                method.invoke(view, *args ?: arrayOf())
            } else null
        }
    }
}
