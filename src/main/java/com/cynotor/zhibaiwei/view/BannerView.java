/*
 * Builds a looping image banner from AdverEntity items. Each item gets one ImageView and one
 * indicator dot, and a final page repeats the first image. A single-thread scheduler runs
 * BannerAutoScrollTask every 5 seconds after a 1-second delay. The helper classes read and write
 * this view's package-private fields, such as currentIndex, imageViews and indicatorViews. The
 * scheduler is shut down when the view leaves the window and is recreated when the view returns.
 */
package com.cynotor.zhibaiwei.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.image.ImageLoader;
import com.cynotor.zhibaiwei.model.AdverEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerView extends FrameLayout
{
	/**
	 * 点击处理类型：1 按标签区分商品和店铺，其他只处理商品
	 */
	int itemType;
	Context context;
	ArrayList items;
	AdverEntity currentItem;
    List imageViews;
    List indicatorViews;
    private ImageLoader imageLoader;
    /**
     * The auto-scroll task and onPageSelected both write this field, so user swipes and the timer
     * share it.
     */
    int currentIndex = 0;
    ChildViewPager viewPager;
    
	public BannerView(Context context, AttributeSet attrs, int defStyle,ArrayList items,int itemType) 
	{
		super(context, attrs, defStyle);
		this.context = context;
		this.items = items;
		this.itemType=itemType;
		imageLoader = new ImageLoader(context);
		// initLists must run first because initViews appends to both lists.
		initLists();
		startAutoScroll();
		initViews(context);
	}

	/**
	 * The handler is built with the constructing thread's looper, so pager moves requested from
	 * the scheduler thread run on that thread.
	 */
	Handler handler = new BannerHandler(this);
	

	private ScheduledExecutorService scheduler;
    
	/**
	 * 开启轮播效果
	 */
	private void startAutoScroll() 
	{
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// 参数一：执行的命令
		// 第二个是命令开始前的延迟时间，这里延迟了 1 秒
		// 第三个为每隔5秒就再次启动 
		scheduler.scheduleAtFixedRate(new BannerAutoScrollTask(this),1, 5, TimeUnit.SECONDS);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// A shut-down executor cannot be restarted, so a new one is made when the view is
		// reattached.
		if (scheduler.isShutdown())
			startAutoScroll();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		scheduler.shutdown();
	}
	
	/**
	 * With null or empty items this returns early, so nothing is inflated and viewPager stays
	 * null.
	 */
	private void initViews(Context context) 
    {
		// 初始化viewPager
		if (items == null || items.size() == 0)
			return;

        LayoutInflater.from(context).inflate(R.layout.promotion_banner, this, true);
        LinearLayout layoutIndicator = (LinearLayout) findViewById(R.id.llIndicator);
        layoutIndicator.removeAllViews();
        
        for(int i=0;i<items.size();i++)
        {
        	ImageView imageView = new ImageView(context);
        	loadImage(((AdverEntity)items.get(i)).getAdvertUrl(), imageView);
        	imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
            ImageView imageIndicator= new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 4;
            layoutParams.rightMargin = 4;
            layoutIndicator.addView(imageIndicator, layoutParams);
            indicatorViews.add(imageIndicator);
        }
        
        //末尾追加一张第一张图片的副本，用于循环轮播
        
        ImageView copyView = new ImageView(context);
        copyView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The copy uses item 0's URL so it looks the same as the first page.
        loadImage(((AdverEntity)items.get(0)).getAdvertUrl(), copyView);
        copyView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageViews.add(copyView);
        viewPager = (ChildViewPager) findViewById(R.id.pagerPormotion);
        //布局获得焦点
        viewPager.setFocusable(true);
        // The adapter and listener are attached only after imageViews is complete, because both
        // read its size.
        viewPager.setAdapter(new BannerAdapter(this));
        viewPager.setOnPageChangeListener(new BannerPageListener(this));
       }
	
	/**
	 * Backslashes become slashes, the string is trimmed, and double slashes collapse before a
	 * fixed host prefix is added, so img\x.jpg becomes img/x.jpg. The placeholder is shown when
	 * the URL is empty or when the part after the last slash has no dot, as with img/x.
	 */
	private void loadImage(String IamgeURL,ImageView imageView)
	{
		if (TextUtils.isEmpty(IamgeURL))
		{
			imageView.setImageResource(R.drawable.project);
		}
		else 
		{
			String imageUrl = "http://www.banner-host.example:8090/"+IamgeURL.replace("\\", "/").trim().replace("//", "/");
			if (imageUrl.substring(imageUrl.lastIndexOf("/")).contains("."))
			{
				imageLoader.display(imageView, imageUrl, 1);
			}
			else 
			{
				imageView.setImageResource(R.drawable.project);
			}
		}
	}

	private void initLists() 
	{
		imageViews = new ArrayList();
        indicatorViews = new ArrayList();
    }
}
