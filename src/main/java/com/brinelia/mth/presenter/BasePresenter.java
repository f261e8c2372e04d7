package com.brinelia.mth.presenter;

/**
 * Presenter contract: the view is attached and detached with its host's life cycle.
 */
public interface BasePresenter<V> {

    void onAttachView(V view);

    void onDetachView();

    /**
     * Check before calling the view, since results can arrive after onDetachView.
     */
    boolean isViewAttached();
}
