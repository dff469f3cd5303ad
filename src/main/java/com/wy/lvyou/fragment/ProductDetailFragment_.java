/*
 * Attaches the annotated ProductDetailFragment to its layout, arguments and threads. onCreate
 * copies productId, uid and flag from the arguments. onViewChanged assigns five view fields,
 * attaches eight click handlers and then calls init. The three async methods run the parent's work
 * on a background executor, and the three result methods run the parent's handlers on the main
 * thread. builder() chains setters for the three arguments.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Product;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ProductDetailFragment_
    extends ProductDetailFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Each key is written by the matching builder setter and read back in
     * injectFragmentArguments_.
     */
    public static final String PRODUCT_ID_ARG = "productId";
    public static final String UID_ARG = "uid";
    public static final String FLAG_ARG = "flag";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this fragment's notifier is installed, and the previous
        // notifier is restored before returning.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the parent returns no view, and is not attached to the
        // container because the fragment manager does that.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_product_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // All five injected view fields are cleared with the view, and onViewChanged reassigns
        // them when a new view is created.
        tvTitle = null;
        head_frame = null;
        child_frame = null;
        cart01view = null;
        cart05 = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The arguments are read in onCreate, before super.onCreate and before any view exists, so
        // init already sees productId, uid and flag.
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductDetailFragment_.FragmentBuilder_ builder() {
        return new ProductDetailFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Resource id cart01 is stored in the field cart01view, while cart05 keeps its own name;
        // the other clickable views stay local because only their listeners are needed.
        tvTitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        head_frame = ((FrameLayout) hasViews.findViewById(R.id.head_frame));
        child_frame = ((FrameLayout) hasViews.findViewById(R.id.child_frame));
        cart01view = ((BGABadgeImageView) hasViews.findViewById(R.id.cart01));
        cart05 = ((BGABadgeImageView) hasViews.findViewById(R.id.cart05));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        View view_tiao = hasViews.findViewById(R.id.tiao);
        View view_hongbao = hasViews.findViewById(R.id.hongbao);
        View view_cart04 = hasViews.findViewById(R.id.cart04);
        View view_cart03 = hasViews.findViewById(R.id.cart03);
        View view_cart02 = hasViews.findViewById(R.id.cart02);
        // Each listener is attached only if its view exists in the layout. The mapping is: cart05
        // to shoucang, btn_top_out to back, cart01 to gobuy1, tiao to tiaozhuan, hongbao to
        // hongbao, cart04 to gobuy2, cart03 to gobuy3 and cart02 to cart02.
        if (cart05!= null) {
            cart05.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductDetailFragment_.this.shoucang();
                }
            }
            );
        }
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductDetailFragment_.this.back();
                }
            }
            );
        }
        // The gobuy numbering does not follow the view numbering: cart01 maps to gobuy1, cart04 to
        // gobuy2 and cart03 to gobuy3.
        if (cart01view!= null) {
            cart01view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductDetailFragment_.this.gobuy1();
                }
            }
            );
        }
        if (view_tiao!= null) {
            view_tiao.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductDetailFragment_.this.tiaozhuan();
                }
            }
            );
        }
        if (view_hongbao!= null) {
            view_hongbao.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductDetailFragment_.this.hongbao();
                }
            }
            );
        }
        if (view_cart04!= null) {
            view_cart04.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductDetailFragment_.this.gobuy2();
                }
            }
            );
        }
        if (view_cart03!= null) {
            view_cart03.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductDetailFragment_.this.gobuy3();
                }
            }
            );
        }
        if (view_cart02!= null) {
            view_cart02.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductDetailFragment_.this.cart02();
                }
            }
            );
        }
        // init runs only after every field and listener above is in place.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Keys that are absent leave the field at its default of 0, for example productId stays 0
        // when the builder never set it.
        if (args_!= null) {
            if (args_.containsKey(PRODUCT_ID_ARG)) {
                productId = args_.getInt(PRODUCT_ID_ARG);
            }
            if (args_.containsKey(UID_ARG)) {
                uid = args_.getInt(UID_ARG);
            }
            if (args_.containsKey(FLAG_ARG)) {
                flag = args_.getInt(FLAG_ARG);
            }
        }
    }

    @Override
    void showShoucangItemResult(final ApiResponse<Common> r, final RetrofitError e) {
        // This result is posted with a delay of 2000 ms, so the parent's handler runs about two
        // seconds after the background call finishes, unlike the other two result methods, which
        // use no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProductDetailFragment_.super.showShoucangItemResult(r, e);
            }
        }
        , 2000L);
    }

    @Override
    void showGetDataInUiThread(final ApiResponse<Product> response, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProductDetailFragment_.super.showGetDataInUiThread(response, e);
            }
        }
        , 0L);
    }

    @Override
    void showCommonResult(final ApiResponse<Common> response, final RetrofitError e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProductDetailFragment_.super.showCommonResult(response, e);
            }
        }
        , 0L);
    }

    @Override
    void shoucangItemAsync(final int t) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ProductDetailFragment_.super.shoucangItemAsync(t);
                } catch (final Throwable e) {
                    // Any Throwable from the background work goes to the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void getDataAsync() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ProductDetailFragment_.super.getDataAsync();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    void commonAsync(final int type, final int stype, final int id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ProductDetailFragment_.super.commonAsync(type, stype, id);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ProductDetailFragment_.FragmentBuilder_, ProductDetailFragment>
    {


        @Override
        public ProductDetailFragment build() {
            // The arguments set by the setters below are attached before the fragment is returned,
            // so onCreate can inject them.
            ProductDetailFragment_ fragment_ = new ProductDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter writes one int under its key and returns the builder for chaining, for
         * example builder().productId(7).flag(1).build().
         */
        public ProductDetailFragment_.FragmentBuilder_ productId(int productId) {
            args.putInt(PRODUCT_ID_ARG, productId);
            return this;
        }

        public ProductDetailFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt(UID_ARG, uid);
            return this;
        }

        public ProductDetailFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt(FLAG_ARG, flag);
            return this;
        }

    }

}
