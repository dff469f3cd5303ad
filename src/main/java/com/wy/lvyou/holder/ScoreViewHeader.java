/*
 * Shows the logged-in user's total score as a list header. The constructor stores its arguments
 * and the API service, the generated subclass binds tvzscore, and then it calls init, which writes
 * the score as text. The Context passed in must be an Activity, because the constructor casts it.
 */
package com.wy.lvyou.holder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Qianbao;
import com.wy.lvyou.bean.Section;
import com.wy.lvyou.provider.LoginProvider;
import com.wy.lvyou.util.BitmapUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.lv_header_score)
public class ScoreViewHeader extends LinearLayout {
	private Context c;
	private int flag;
	private Activity act;
	private ApiService api;

	private ProgressDialog pd;
	private DisplayImageOptions displayImageOptions;
	private Qianbao qianbao;
	private List<Section> sections;
	@ViewById(R.id.tv_zscore)TextView tvzscore;//积分数


	public ScoreViewHeader(Context c, int flag) {
		super(c);
		this.c = c;
		this.flag = flag;
		// Throws ClassCastException when the Context is not an Activity, so a plain application
		// Context cannot be used here.
		this.act = (Activity) c;
		this.api = ApiClient.getInstance().getService();
	}
	
	@AfterViews
	void init(){
		BitmapUtils.getDrawableWH(getContext(), R.drawable.sign_button_toum);
		
		tvzscore.setText(""+ LoginProvider.getInstance().getUser().getZscore());
	}
	

	public void setData(String[] datas){

	}



	
	
}
