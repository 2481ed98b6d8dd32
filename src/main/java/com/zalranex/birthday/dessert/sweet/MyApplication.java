/*
 * Application subclass that takes all its setup from BaseApplication; attachBaseContext only
 * forwards to the superclass.
 */
package com.zalranex.birthday.dessert.sweet;

import android.content.Context;

import com.common.android.analyticscenter.utils.BaseApplication;

public class MyApplication extends BaseApplication {
    @Override
    protected void attachBaseContext(Context paramContext) {
        super.attachBaseContext(paramContext);
    }

}
