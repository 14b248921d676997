package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class HomeData implements Serializable {
	private StoreLocation storeInfo;
	private String[] recommendIds;
	private String shareUrl;
	private String updateUrl;
	private String pageTitle;
	private String hotline;
	private String serviceTime;
	private Setting[] banners;
	private String[] tags;
	private ProductDetail[] products;
	private String mallName;

	public void setStoreInfo(StoreLocation storeInfo){
		this.storeInfo = storeInfo;
	}

	public void setPageTitle(String pageTitle){
		this.pageTitle = pageTitle;
	}

	public void setProducts(ProductDetail[] products){
		this.products = products;
	}

	public void setBanners(Setting[] banners){
		this.banners = banners;
	}

	public void setTags(String[] tags){
		this.tags = tags;
	}

	public String[] getTags(){
		return tags;
	}

	public StoreLocation getStoreInfo() {
		return storeInfo;
	}

	public void setShareUrl(String shareUrl){
		this.shareUrl = shareUrl;
	}

	public void setRecommendIds(String[] recommendIds){
		this.recommendIds = recommendIds;
	}

	public void setUpdateUrl(String updateUrl){
		this.updateUrl = updateUrl;
	}

	public Setting[] getBanners() {
		return banners;
	}

	public void setHotline(String hotline){
		this.hotline = hotline;
	}

	public String[] getRecommendIds(){
		return recommendIds;
	}

	public String getPageTitle() {
		return pageTitle;
	}

	public void setServiceTime(String serviceTime){
		this.serviceTime = serviceTime;
	}

	public void setMallName(String mallName){
		this.mallName = mallName;
	}

	public ProductDetail[] getProducts(){
		return products;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public String getHotline() {
		return hotline;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public String getMallName() {
		return mallName;
	}

}
