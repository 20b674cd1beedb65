package com.renvovan.daydaybaby.hybrid.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.common.ui.activity.BaseActivity;

/**
 * Hosts a HybridFragment whose arguments are the Bundle under HybridFragment.BUNDLE_KEY_ARGS
 * (load_url, has_refresh, is_auto_loading...). The fragment draws its own header, so the app
 * toolbar is hidden. The back key goes back in the page history first.
 */
public class HybridActivity extends BaseActivity {

    public static final String FRAGMENT_TAG = HybridFragment.class.getSimpleName();

    private HybridFragment hybridFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid_host);
        setToolbarVisible(false);

        Fragment existing = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof HybridFragment) {
            hybridFragment = (HybridFragment) existing;
        } else {
            hybridFragment = new HybridFragment();
            Bundle args = getIntent().getBundleExtra(HybridFragment.BUNDLE_KEY_ARGS);
            hybridFragment.setArguments(args != null ? args : new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, hybridFragment, FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (hybridFragment != null && hybridFragment.webView != null) {
            hybridFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
