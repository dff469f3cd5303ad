/*
 * Adds view binding, click wiring and thread hand-off to MainTwoFragment for the frag_maintwo
 * screen. In onCreate it makes this fragment's own notifier current, creates the config and city
 * providers, and registers itself as the view-changed listener. Once the view exists,
 * onViewCreated fires that notifier, which calls onViewChanged to fill the view fields, attach
 * click listeners and finally call init(). The getCourseAsync variants run the inherited work on a
 * background executor, and the showGetCourseResultInUi variants pass the inherited result handling
 * to the UI thread. onDestroyView drops every view reference, and they are bound again the next
 * time the view is created.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Product;
import com.wy.lvyou.provider.CityProvider_;
import com.wy.lvyou.provider.ConfigProvider_;
import com.wy.lvyou.widget.AutoScrollTextView;
import com.wy.lvyou.widget.UpDownTextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

/**
 * Final subclass that the rest of the app creates in place of MainTwoFragment, usually through
 * builder(), so the bindings and thread routing below apply. All screen logic stays in the
 * superclass; each override here either prepares state first or reroutes the call onto another
 * thread before delegating to super.
 */
public final class MainTwoFragment_
    extends MainTwoFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds this fragment as its only registered listener;
     * onViewCreated fires it so that onViewChanged runs against this fragment's view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned from onCreateView; findViewById searches under it, and onDestroyView
     * resets it to null.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one for the duration of init_, so the
        // registerOnViewChangedListener call there lands in onViewChangedNotifier_ and not in
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so configProvider and cityProvider already exist if the
        // superclass's onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations made elsewhere are not captured by
        // this fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Look for the passed id within this fragment's content view. If the fragment
     * contents have not been laid out, this method will return null.
     *
     * @param id R.id value of the desired view
     * @return The view if found or null otherwise.
     */
    @Override
    public View findViewById(int id) {
        // Before onCreateView has run, or after onDestroyView has cleared the field, there is no
        // root to search, so every lookup yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    @SuppressWarnings("deprecation")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view supplied by the superclass takes priority; the default layout is inflated
        // only when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.frag_maintwo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The superclass runs its teardown first, while the view fields still point at the old
        // views.
        super.onDestroyView();
        // Clearing the root and every bound view stops this fragment from holding the destroyed
        // hierarchy; all of them are looked up again in onViewChanged when a new view is created.
        contentView_ = null;
        viewPager = null;
        scrollview2 = null;
        mSampleView = null;
        tvgonggao = null;
        tvgonggao2 = null;
        tvcate = null;
        lv = null;
        lv001 = null;
        etsearch = null;
        lv2 = null;
        lv002 = null;
        tvcname = null;
    }

    /**
     * Called only from onCreate while onViewChangedNotifier_ is the current notifier; both
     * providers are built from the attached activity, so this must run after attachment.
     */
    private void init_(Bundle savedInstanceState) {
        configProvider = new ConfigProvider_(getActivity());
        cityProvider = new CityProvider_(getActivity());
        // Registers with the current notifier, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the superclass has seen the view; at this point getView-based lookups
        // through findViewById can reach contentView_, so onViewChanged can bind the fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Static entry point: callers chain argument setters on the returned builder and then call
     * build() to get a configured instance.
     */
    public static MainTwoFragment_.FragmentBuilder_ builder() {
        return new MainTwoFragment_.FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this fragment's content view; an id absent from the inflated layout
        // leaves the field null, and the cast fails if the view under that id has another type.
        viewPager = ((AutoScrollViewPager) hasViews.findViewById(R.id.view_pager));
        scrollview2 = ((ScrollView) hasViews.findViewById(R.id.scrollview2));
        mSampleView = ((UpDownTextView) hasViews.findViewById(R.id.sss));
        tvgonggao = ((AutoScrollTextView) hasViews.findViewById(R.id.tv_gonggao));
        tvgonggao2 = ((AutoScrollTextView) hasViews.findViewById(R.id.tv_gonggao2));
        tvcate = ((TextView) hasViews.findViewById(R.id.tv_cate));
        lv = ((ListView) hasViews.findViewById(R.id.lv));
        lv001 = ((ListView) hasViews.findViewById(R.id.lv001));
        etsearch = ((EditText) hasViews.findViewById(R.id.et_search));
        lv2 = ((GridView) hasViews.findViewById(R.id.lv2));
        lv002 = ((GridView) hasViews.findViewById(R.id.lv002));
        tvcname = ((TextView) hasViews.findViewById(R.id.tv_cname));
        // These views are only needed as click targets, so they stay in locals instead of fields
        // and are not cleared in onDestroyView.
        View view_chexian = hasViews.findViewById(R.id.chexian);
        View view_chexiantx = hasViews.findViewById(R.id.chexiantx);
        View view_gowenda = hasViews.findViewById(R.id.gowenda);
        View view_gowendatx = hasViews.findViewById(R.id.gowendatx);
        View view_goscore = hasViews.findViewById(R.id.goscore);
        View view_goscoretx = hasViews.findViewById(R.id.goscoretx);
        View view_tiyandian = hasViews.findViewById(R.id.tiyandian);
        View view_tiyandiantx = hasViews.findViewById(R.id.tiyandiantx);
        View view_gowyc = hasViews.findViewById(R.id.gowyc);
        View view_gowyctxt = hasViews.findViewById(R.id.gowyctxt);
        View view_goqcfw = hasViews.findViewById(R.id.goqcfw);
        View view_goqcfwtxt = hasViews.findViewById(R.id.goqcfwtxt);
        View view_gomore = hasViews.findViewById(R.id.gomore);
        View view_gomore2 = hasViews.findViewById(R.id.gomore2);
        View view_gomore22 = hasViews.findViewById(R.id.gomore22);
        View view_gomore33 = hasViews.findViewById(R.id.gomore33);
        View view_rengong = hasViews.findViewById(R.id.rengong);
        View view_rengongtx = hasViews.findViewById(R.id.rengongtx);
        View view_ppp01 = hasViews.findViewById(R.id.ppp01);
        View view_ppp02 = hasViews.findViewById(R.id.ppp02);
        View view_ppp03 = hasViews.findViewById(R.id.ppp03);
        View view_ppp04 = hasViews.findViewById(R.id.ppp04);
        View view_ppp05 = hasViews.findViewById(R.id.ppp05);
        View view_pp01 = hasViews.findViewById(R.id.pp01);
        View view_pp02 = hasViews.findViewById(R.id.pp02);
        View view_pp03 = hasViews.findViewById(R.id.pp03);
        View view_pp04 = hasViews.findViewById(R.id.pp04);
        View view_p01 = hasViews.findViewById(R.id.p01);
        View view_p02 = hasViews.findViewById(R.id.p02);
        View view_p03 = hasViews.findViewById(R.id.p03);
        View view_p04 = hasViews.findViewById(R.id.p04);
        // Every listener is attached only when its view was found, so a layout without one of
        // these ids still binds the rest.
        if (mSampleView!= null) {
            // A tap on the up-down text view calls gosss.
            mSampleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gosss();
                }
            });
        }
        // Ids come in pairs, such as chexian and chexiantx, and both members of a pair call the
        // same handler, so tapping either one has the same effect.
        if (view_chexian!= null) {
            view_chexian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goshop();
                }
            });
        }
        if (view_chexiantx!= null) {
            view_chexiantx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goshop();
                }
            });
        }
        // Both gowenda and gowendatx lead to gowenda.
        if (view_gowenda!= null) {
            view_gowenda.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gowenda();
                }
            });
        }
        if (view_gowendatx!= null) {
            view_gowendatx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gowenda();
                }
            });
        }
        // Both goscore and goscoretx lead to goscore.
        if (view_goscore!= null) {
            view_goscore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goscore();
                }
            });
        }
        if (view_goscoretx!= null) {
            view_goscoretx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goscore();
                }
            });
        }
        // Both tiyandian and tiyandiantx lead to gotiyandian.
        if (view_tiyandian!= null) {
            view_tiyandian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gotiyandian();
                }
            });
        }
        if (view_tiyandiantx!= null) {
            view_tiyandiantx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gotiyandian();
                }
            });
        }
        // Both gowyc and gowyctxt lead to gowyc.
        if (view_gowyc!= null) {
            view_gowyc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gowyc();
                }
            });
        }
        if (view_gowyctxt!= null) {
            view_gowyctxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gowyc();
                }
            });
        }
        // Each of the two scrolling text views has its own handler: tvgonggao calls gonggao and
        // tvgonggao2 calls gonggao2.
        if (tvgonggao!= null) {
            tvgonggao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gonggao();
                }
            });
        }
        if (tvgonggao2!= null) {
            tvgonggao2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gonggao2();
                }
            });
        }
        // Both goqcfw and goqcfwtxt lead to goqcfw.
        if (view_goqcfw!= null) {
            view_goqcfw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goqcfw();
                }
            });
        }
        if (view_goqcfwtxt!= null) {
            view_goqcfwtxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goqcfw();
                }
            });
        }
        // The four gomore views each call a separate handler rather than sharing one.
        if (view_gomore!= null) {
            view_gomore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gomore();
                }
            });
        }
        if (view_gomore2!= null) {
            view_gomore2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gomore2();
                }
            });
        }
        if (view_gomore22!= null) {
            view_gomore22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gomore22();
                }
            });
        }
        // The view with id gomore33 is bound to the handler gomore3.
        if (view_gomore33!= null) {
            view_gomore33.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gomore3();
                }
            });
        }
        // Both rengong and rengongtx lead to gorengong.
        if (view_rengong!= null) {
            view_rengong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gorengong();
                }
            });
        }
        if (view_rengongtx!= null) {
            view_rengongtx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gorengong();
                }
            });
        }
        // The five ppp views share goppp and pass along the clicked view, so that one handler can
        // tell which of them was tapped, for example by its id.
        if (view_ppp01 != null) {
            view_ppp01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goppp(view);
                }
            });
        }
        if (view_ppp02 != null) {
            view_ppp02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goppp(view);
                }
            });
        }
        if (view_ppp03 != null) {
            view_ppp03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goppp(view);
                }
            });
        }
        if (view_ppp04 != null) {
            view_ppp04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goppp(view);
                }
            });
        }
        if (view_ppp05 != null) {
            view_ppp05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.goppp(view);
                }
            });
        }
        // The four pp views share gopp in the same way, each passing the clicked view.
        if (view_pp01 != null) {
            view_pp01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gopp(view);
                }
            });
        }
        if (view_pp02 != null) {
            view_pp02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gopp(view);
                }
            });
        }
        if (view_pp03 != null) {
            view_pp03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gopp(view);
                }
            });
        }
        if (view_pp04 != null) {
            view_pp04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gopp(view);
                }
            });
        }
        // The four p views share gop, each passing the clicked view.
        if (view_p01 != null) {
            view_p01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gop(view);
                }
            });
        }
        if (view_p02 != null) {
            view_p02.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gop(view);
                }
            });
        }
        if (view_p03 != null) {
            view_p03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gop(view);
                }
            });
        }
        if (view_p04 != null) {
            view_p04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gop(view);
                }
            });
        }
        // tvcate opens the category action through gocate.
        if (tvcate!= null) {
            tvcate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTwoFragment_.this.gocate();
                }
            });
        }
        // Runs only after every field above has been bound and every listener attached, so init()
        // can use the views; a view missing from the layout is still null here.
        init();
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Product> productApiResponse, final RetrofitError error) {
        // Whatever thread delivers the result, the superclass handling is given to the UI thread
        // executor with no delay, so it may safely touch the bound views.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainTwoFragment_.super.showGetCourseResultInUi(productApiResponse, error);
            }
        }, 0);
    }

    @Override
    void showGetCourseResultInUi001(final ApiResponse<Product> productApiResponse, final RetrofitError error) {
        // Same UI-thread hand-off as above, for the 001 result.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainTwoFragment_.super.showGetCourseResultInUi001(productApiResponse, error);
            }
        }, 0);
    }

    @Override
    void showGetCourseResultInUi2(final ApiResponse<Product> productApiResponse, final RetrofitError error) {
        // Same UI-thread hand-off as above, for the second result.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainTwoFragment_.super.showGetCourseResultInUi2(productApiResponse, error);
            }
        }, 0);
    }

    @Override
    void showGetCourseResultInUi002(final ApiResponse<Product> productApiResponse, final RetrofitError error) {
        // Same UI-thread hand-off as above, for the 002 result.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MainTwoFragment_.super.showGetCourseResultInUi002(productApiResponse, error);
            }
        }, 0);
    }

    @Override
    void getCourseAsync() {
        // The call returns at once; the superclass request runs later on the background executor,
        // and its result is expected to come back through a showGetCourseResultInUi method, which
        // hops to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MainTwoFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    // Any throwable from the background work is passed to the thread's default
                    // uncaught-exception handler, so a failure is reported just as an uncaught
                    // error on a normal thread would be, not lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getCourseAsync001() {
        // Background counterpart for the 001 request, with the same error forwarding.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MainTwoFragment_.super.getCourseAsync001();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getCourseAsync2() {
        // Background counterpart for the second request, with the same error forwarding.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MainTwoFragment_.super.getCourseAsync2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void getCourseAsync002() {
        // Background counterpart for the 002 request, with the same error forwarding.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    MainTwoFragment_.super.getCourseAsync002();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builder returned by builder(); the inherited FragmentBuilder collects arguments into args
     * before build() is called.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MainTwoFragment_.FragmentBuilder_, MainTwoFragment>
    {


        @Override
        public MainTwoFragment build() {
            // Always creates this subclass, not MainTwoFragment, so the resulting fragment carries
            // the view binding and thread routing defined above.
            MainTwoFragment_ fragment_ = new MainTwoFragment_();
            // The collected arguments are attached before the fragment is returned, so they are
            // set before it is added and can be read from getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
