/*
 * Abstract MVP base for vehicle-list fragments; onCreate only delegates to MBaseFragment, adding
 * no behaviour.
 */
package com.ww.track.fragment;

import android.os.Bundle;

import presenter.MvpPresenter;
import view.MvpView;

public abstract class VehicleListBaseFragment<V extends MvpView, P extends MvpPresenter<V>> extends MBaseFragment<V, P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
