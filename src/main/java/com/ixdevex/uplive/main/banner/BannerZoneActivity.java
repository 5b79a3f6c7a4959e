package com.ixdevex.uplive.main.banner;

import com.ixdevex.uplive.base.BaseSimpleActivity;

/** The banner zone; the "selectBannerTab" extra names the zone shown first (e.g. the game center). */
public class BannerZoneActivity extends BaseSimpleActivity<BannerZoneFragment> {

    @Override
    public BannerZoneFragment createFragment() {
        String tab = getIntent().getStringExtra("selectBannerTab");
        return "GameCenter".equals(tab) ? BannerZoneFragment.newGameCenterInstance() : BannerZoneFragment.newInstance();
    }
}
