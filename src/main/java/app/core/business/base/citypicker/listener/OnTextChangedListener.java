package app.core.business.base.citypicker.listener;

/** The letter an index bar (IndexBar) is touched at, for lists that jump to that letter. */
public interface OnTextChangedListener {
    void onTextChanged(String text);
}
