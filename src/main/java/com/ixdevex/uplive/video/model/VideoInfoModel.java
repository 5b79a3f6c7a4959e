/*
 * Holds a list of banners behind a getter and setter; the list is null until setBannerInfos is
 * called, and the one passed in is kept as is.
 */
package com.ixdevex.uplive.video.model;

import com.ixdevex.uplive.model.json.BannerModel;
import java.util.List;

public class VideoInfoModel {
    private List<BannerModel> bannerInfos;

    public VideoInfoModel() {
    }

    public List<BannerModel> getBannerInfos() {
        return this.bannerInfos;
    }

    public void setBannerInfos(List<BannerModel> bannerInfos) {
        this.bannerInfos = bannerInfos;
    }

}
