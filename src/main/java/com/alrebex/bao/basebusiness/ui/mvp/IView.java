package com.alrebex.bao.basebusiness.ui.mvp;

/**
 * Mvp中View层的接口抽象如下，在实际使用中，一般View层无需实现该接口，
 * 而是实现IBaseView或IListView接口。
 */
public interface IView {
}
