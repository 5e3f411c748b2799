package com.zalrevia.ott.base;

import android.support.v4.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {

	protected boolean isUnifyProgressing = false;

	public abstract void hasConnect();

	public abstract void disConnect();
}
