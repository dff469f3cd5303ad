/*
 * Wraps the raw Retrofit service from ApiClient and adds an offline fallback to many read calls. A
 * caching read first calls the same method on the wrapped service and stores the answer in
 * ApiCacheTool under a key built from some of its arguments. When that call throws RetrofitError,
 * the method reads the same key back instead. Single-item reads store each successful answer,
 * while most paged lists store page 1 only and let errors on later pages propagate. Writes,
 * Callback-based async calls and several plain reads are forwarded unchanged and never touch the
 * cache. The wrapped service is fetched once in the constructor and shared by all methods.
 */
package com.wy.lvyou.api;

import com.wy.lvyou.bean.Address;
import com.wy.lvyou.bean.App;
import com.wy.lvyou.bean.Banks;
import com.wy.lvyou.bean.Cang;
import com.wy.lvyou.bean.Car;
import com.wy.lvyou.bean.Catalog;
import com.wy.lvyou.bean.Cheliang;
import com.wy.lvyou.bean.Chexian;
import com.wy.lvyou.bean.Common;
import com.wy.lvyou.bean.Config;
import com.wy.lvyou.bean.Course;
import com.wy.lvyou.bean.ExpandCourse;
import com.wy.lvyou.bean.Family;
import com.wy.lvyou.bean.Guanggao;
import com.wy.lvyou.bean.HeSuan;
import com.wy.lvyou.bean.Hongbao;
import com.wy.lvyou.bean.Integral;
import com.wy.lvyou.bean.Jilu;
import com.wy.lvyou.bean.Knowledge;
import com.wy.lvyou.bean.Mendian;
import com.wy.lvyou.bean.Money;
import com.wy.lvyou.bean.News;
import com.wy.lvyou.bean.Orders;
import com.wy.lvyou.bean.Orders2;
import com.wy.lvyou.bean.Ordersche;
import com.wy.lvyou.bean.Ordersxl;
import com.wy.lvyou.bean.Ordersxm;
import com.wy.lvyou.bean.Pingjia;
import com.wy.lvyou.bean.Pinglun;
import com.wy.lvyou.bean.Product;
import com.wy.lvyou.bean.Qianbao;
import com.wy.lvyou.bean.Refund;
import com.wy.lvyou.bean.Renyuan;
import com.wy.lvyou.bean.SectionLike;
import com.wy.lvyou.bean.Shang;
import com.wy.lvyou.bean.Shangkan;
import com.wy.lvyou.bean.Think;
import com.wy.lvyou.bean.ThinkComment;
import com.wy.lvyou.bean.Tixian;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.bean.Wenda;
import com.wy.lvyou.bean.Xiangmu;
import com.wy.lvyou.bean.Xianlu;
import com.wy.lvyou.bean.Xianzhong;
import com.wy.lvyou.bean.Yongjin;
import com.wy.lvyou.bean.YonjinTX;
import com.wy.lvyou.bean.Youhui;
import com.wy.lvyou.bean.Youhuiquan;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * Implements ApiService by holding another ApiService and answering each method with a call on it,
 * so it can stand wherever the interface is expected. Which methods cache, which key they use and
 * whether a miss rethrows differs per method.
 */
public class ApiCachedService implements ApiService {
	/**
	 * The service that performs the real network calls. It is set once in the constructor and not
	 * reassigned anywhere in this class.
	 */
	private ApiService api = null;

	/**
	 * Takes the raw service from the ApiClient singleton, so ApiClient must be usable before this
	 * object is built. Every delegating call below goes through the instance obtained here.
	 */
	public ApiCachedService() {
		api = ApiClient.getInstance().getRawService();
	}
	
	/**
	 * get knowledges
	 * 读说明 分页获取知识数据
	 */
	@Override
	@GET("/android_service.ashx?action=read_knowledge")
	public ApiResponse<Knowledge> getBasicKnowledges(int page, int PageSize) {
		// Only page 1 is stored, under a key holding the page alone, e.g.
		// "get_basic_knowledges_1"; PageSize is not in the key. On a failed page-1 call this
		// method returns whatever the cache holds and does not check it for null, so with no
		// earlier success the caller receives null rather than the RetrofitError.
		ApiResponse<Knowledge> response = null;
		String key = "get_basic_knowledges_"+page;
		
		try{
			response = api.getBasicKnowledges(page, PageSize);
			
			//对第一页的数据进行缓存，其它页不处理
			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		}catch (RetrofitError e) {
			// Page 1 falls back to the stored copy. Any other page was never stored, so its
			// original RetrofitError is rethrown to the caller.
			if(page == 1){
				response = (ApiResponse<Knowledge>) ApiCacheTool.getResultFromCache(key);
			}else{
				throw e;
			}
		}
		
		return response;
	}
	
	/**
	 * search knowledges
	 * search3 搜索知识
	 */
	@Override
	@GET("/android_service.ashx?action=search3")
	public ApiResponse<Knowledge> searchBasicKnowledges(int page, int PageSize,String K,int id) {
		// Search results are never cached: the call is forwarded and any RetrofitError reaches the
		// caller directly.
		return api.searchBasicKnowledges(page, PageSize, K, id);
	}
	
	/**
	 * search main course
	 * search1 搜索主修课程
	 */
	@Override
	@GET("/android_service.ashx?action=search1")
	public ApiResponse<ExpandCourse> searchMainCourses(@Query("p")int page, @Query("pagesize")int PageSize,@Query("K")String K,@Query("id")int id) {
		// Forwarded without caching; the keyword K and id go straight to the wrapped service.
		return api.searchMainCourses(page, PageSize, K, id);
	}

	/**
	 * search expand course
	 * search2 搜索（更多）拓展课程
	 */
	@Override
	@GET("/android_service.ashx?action=search2")
	public ApiResponse<ExpandCourse> searchExpandCourses(@Query("p")int page, @Query("pagesize")int PageSize, @Query("K")String K,@Query("id")int id) {
		// Same plain forward as searchMainCourses, with no offline copy for any page.
		return api.searchExpandCourses(page, PageSize, K, id);
	}

	/**
	 * get course detail
	 * read_course_details 
	 */
	@Override
	@GET("/android_service.ashx?action=read_course_details")
	public ApiResponse<Course> getCourse(@Query("id")int id) {
		// Each successful answer overwrites the entry for this course, e.g. id 12 uses
		// "get_course_detail_12". On RetrofitError the stored copy is returned, and only when
		// nothing was ever stored does the original error propagate.
		ApiResponse<Course> response = null;
		String key = "get_course_detail_"+id;
		try {
			response = api.getCourse(id);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Course>) ApiCacheTool.getResultFromCache(key);
			// A null from the cache means no earlier success for this id, so the network error is
			// rethrown unchanged.
			if (response == null) {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * get product detail
	 * tuan2.php?act=viewproduct 
	 */
	@Override
	@GET("/api/tuan2.php?act=viewproduct")
	public ApiResponse<Product> getProduct(@Query("id")int id,@Query("flag")int flag,@Query("uid")int uid) {
		// flag and uid are sent to the server but left out of the key, so the offline copy for
		// product id 7 is whichever answer for id 7 was fetched last, whatever flag or uid it was
		// fetched with.
		ApiResponse<Product> response = null;
		String key = "get_product_detail_"+id;
		try {
			response = api.getProduct(id,flag,uid);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Product>) ApiCacheTool.getResultFromCache(key);
			if (response == null) {
				throw e;
			}
		}
		return response;
	}

	/**
	 * get xianlu detail
	 * tuan2.php?act=viewxianlu 
	 */
	@Override
	@GET("/api/tuan2.php?act=viewxianlu")
	public ApiResponse<Xianlu> getXianlu(@Query("id")int id, @Query("uid")int uid) {
		// uid is sent but not part of "get_xianlu_detail_"+id, so the fallback is the last
		// successful answer for this id from any user.
		ApiResponse<Xianlu> response = null;
		String key = "get_xianlu_detail_"+id;
		try {
			response = api.getXianlu(id,uid);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Xianlu>) ApiCacheTool.getResultFromCache(key);
			if (response == null) {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * get car detail
	 * tuan2.php?act=viewcar 
	 */
	@Override
	@GET("/api/tuan2.php?act=viewcar")
	public ApiResponse<Car> getCar(@Query("id")int id, @Query("uid")int uid) {
		// Same store-then-fallback scheme keyed by id only; uid does not affect which stored copy
		// is read.
		ApiResponse<Car> response = null;
		String key = "get_car_detail_"+id;
		try {
			response = api.getCar(id,uid);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Car>) ApiCacheTool.getResultFromCache(key);
			if (response == null) {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * get guanggao detail
	 * tuan2.php?act=viewguangao 
	 */
	@Override
	@GET("/api/tuan2.php?act=viewguangao")
	public ApiResponse<Guanggao> getGuanggao(@Query("id")int id,@Query("latitude")String latitude,@Query("lontitude")String lontitude) {
		// The key ignores latitude and lontitude, so offline the answer last fetched for this id
		// is returned regardless of the position now passed in.
		ApiResponse<Guanggao> response = null;
		String key = "get_guanggao_detail_"+id;
		try {
			response = api.getGuanggao(id,latitude,lontitude);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Guanggao>) ApiCacheTool.getResultFromCache(key);
			if (response == null) {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * get chanpin detail
	 * tuan2.php?act=viewchanpin 
	 */
	@Override
	@GET("/api/tuan2.php?act=viewchanpin")
	public ApiResponse<Product> getChanpin(@Query("id")int id) {
		// Uses its own prefix "get_chanpin_detail_", separate from getProduct's
		// "get_product_detail_", even though both return Product, so the two methods never read
		// each other's entries.
		ApiResponse<Product> response = null;
		String key = "get_chanpin_detail_"+id;
		try {
			response = api.getChanpin(id);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Product>) ApiCacheTool.getResultFromCache(key);
			if (response == null) {
				throw e;
			}
		}
		return response;
	}
	
	
	/**
	 * get orders detail
	 * ordersview
	 */
	@Override
	@GET("/api/tuan2.php?act=ordersview")
	public ApiResponse<Orders> getOrders(@Query("id")int id) {
		// The detail key "get_orders_detail_"+id cannot collide with the paged order list, whose
		// keys continue with a page number, e.g. "get_orders_1_id9".
		ApiResponse<Orders> response = null;
		String key = "get_orders_detail_"+id;
		try {
			response = api.getOrders(id);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Orders>) ApiCacheTool.getResultFromCache(key);
			if (response == null) {
				throw e;
			}
		}
		return response;
	}

	/**
	 * Single-order read with the same store-then-fallback scheme, keyed "get_ordersxl_detail_"+id;
	 * a miss with no stored copy rethrows.
	 */
	@Override
	@GET("/api/tuan2.php?act=ordersxlview")
	public ApiResponse<Ordersxl> getOrdersxl(@Query("id")int id) {
		ApiResponse<Ordersxl> response = null;
		String key = "get_ordersxl_detail_"+id;
		try {
			response = api.getOrdersxl(id);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Ordersxl>) ApiCacheTool.getResultFromCache(key);
			if (response == null) {
				throw e;
			}
		}
		return response;
	}

	/**
	 * Keyed "get_ordersxm_detail_"+id; each success overwrites the entry, and a failure with no
	 * entry rethrows.
	 */
	@Override
	@GET("/api/address2.php?act=ordersxmview")
	public ApiResponse<Ordersxm> getOrdersxm(@Query("id")int id) {
		ApiResponse<Ordersxm> response = null;
		String key = "get_ordersxm_detail_"+id;
		try {
			response = api.getOrdersxm(id);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Ordersxm>) ApiCacheTool.getResultFromCache(key);
			if (response == null) {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * get ordersche detail
	 * orderscheview
	 */
	@Override
	@GET("/api/address2.php?act=orderscheview")
	public ApiResponse<Ordersche> getOrdersche(@Query("id")int id) {
		// Keyed "get_ordersche_detail_"+id, distinct from the paged list's
		// "get_ordersche_"+page+"_id"+uid keys.
		ApiResponse<Ordersche> response = null;
		String key = "get_ordersche_detail_"+id;
		try {
			response = api.getOrdersche(id);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Ordersche>) ApiCacheTool.getResultFromCache(key);
			if (response == null) {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * get mendian detail
	 * address2.php?act=mendianview 
	 */
	@Override
	@GET("/api/address2.php?act=mendianview")
	public ApiResponse<Mendian> getMendian(@Query("id")int id,@Query("uid")int uid) {
		// uid is passed to the server but not stored in the key, so a fallback returns the last
		// fetched answer for this store id whatever user requested it.
		ApiResponse<Mendian> response = null;
		String key = "get_mendian_detail_"+id;
		try {
			response = api.getMendian(id,uid);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Mendian>) ApiCacheTool.getResultFromCache(key);
			if (response == null) {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * get shang detail
	 * tuan2.php?act=shangview 
	 */
	@Override
	@GET("/api/tuan2.php?act=shangview")
	public ApiResponse<Shang> getShang(@Query("id")int id) {
		// Detail read keyed by id alone, e.g. id 3 gives "get_shang_detail_3"; the paged getShang
		// uses the separate "get_shang_" prefix.
		ApiResponse<Shang> response = null;
		String key = "get_shang_detail_"+id;
		try {
			response = api.getShang(id);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Shang>) ApiCacheTool.getResultFromCache(key);
			if (response == null) {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * get news detail
	 * tuan2.php?act=viewnewsdetail 
	 */
	@Override
	@GET("/api/tuan2.php?act=viewnewsdetail")
	public ApiResponse<News> getNews(@Query("id")int id,@Query("uid")int uid) {
		// The key holds only the news id; uid changes the request but not which cached copy is
		// used offline.
		ApiResponse<News> response = null;
		String key = "get_news_detail_"+id;
		try {
			response = api.getNews(id,uid);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<News>) ApiCacheTool.getResultFromCache(key);
			if (response == null) {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * get user
	 * tuan2.php?act=getuser
	 */
	@Override
	@GET("/api/tuan2.php?act=getuser")
	public ApiResponse<User> getUser(@Query("uid")int uid) {
		// The catch rethrows the same RetrofitError, so this behaves as a plain forward: user data
		// is never cached and an offline call fails.
		try {
			return api.getUser(uid);
		} catch (RetrofitError e) {
			throw e;
		}
	}
	
	/**
	 * get xianzhong
	 * tuan2.php?act=getxianzhong
	 */
	@Override
	@GET("/api/tuan2.php?act=getxianzhong")
	public ApiResponse<Xianzhong> getXianzhong(@Query("uid")int uid) {
		// Plain forward in effect, since the caught error is rethrown untouched and nothing is
		// read from or written to the cache.
		try {
			return api.getXianzhong(uid);
		} catch (RetrofitError e) {
			throw e;
		}
	}
	
	/**
	 * get banks
	 * tuan2.php?act=getbanks
	 */
	@Override
	@GET("/api/tuan2.php?act=getbanks")
	public ApiResponse<Banks> getBanks(@Query("uid")int uid) {
		// No caching; any RetrofitError reaches the caller exactly as thrown.
		try {
			return api.getBanks(uid);
		} catch (RetrofitError e) {
			throw e;
		}
	}
	
	/**
	 * get hesuan
	 * tuan2.php?act=gethesuan
	 */
	@Override
	@GET("/api/tuan2.php?act=gethesuan")
	public ApiResponse<HeSuan> getHesuan(@Query("uid")int uid,@Query("dian")String dian,@Query("day")String day,
			@Query("hongbao")String hongbao,@Query("adtype")String adtype) {
		// All five values go to the server unchanged and the answer is not stored, so each call
		// needs the network.
		try {
			return api.getHesuan(uid, dian, day, hongbao, adtype);
		} catch (RetrofitError e) {
			throw e;
		}
	}
	
	/**
	 * get thinks
	 * read_notes
	 */
	@Override
	@GET("/android_service.ashx?action=read_notes")
	public ApiResponse<Think> getThinks(@Query("p")int page,@Query("pagesize")int PageSize,@QueryMap Map<String, String> map) {
		// The key starts with the page and appends each map entry as _key_value in the map's
		// iteration order; page 1 with {cid=4} gives "read_notes_page_1_cid_4". Maps with equal
		// contents but different iteration order give different keys, and PageSize is not
		// included.
		ApiResponse<Think> response = null;
		// 缓存key包含所有查询参数
		String key = "read_notes_page_" + page;
		// An empty map leaves the key as just "read_notes_page_"+page, so all unfiltered first
		// pages share one entry.
		for (Map.Entry<String, String> entry : map.entrySet()) {
			key = key + "_" + entry.getKey() + "_" + entry.getValue();
		}
		try {
			response = api.getThinks(page, PageSize, map);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Think>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * get user money async(异步)
	 * POST /user_balance
	 * @param uid
	 */
	@Override
	@POST("/android_service.ashx?action=user_balance")
	@FormUrlEncoded
	public void getUserMoneyAsync(@Field("uid")int uid,Callback<ApiResponse<Money>> cb){
		// Async call: the result goes only to cb and the cache is not consulted, so balances are
		// never served offline.
		api.getUserMoneyAsync(uid, cb);
	}

	/**
	 * 获取think comment by parentid
	 * 请求出错时使用第一页的缓存
	 */
	@Override
	@GET("/android_service_ex.ashx?action=note_comments")
	public ApiResponse<ThinkComment> getThinkComments(@Query("p") int page,
			@Query("pagesize") int PageSize,@Query("parentid")String parentid) {
		// The key combines page and parentid, e.g. page 1 and parentid "88" give
		// "note_comments_1_parentid_88"; a null parentid becomes the text "null". PageSize is not
		// part of it.
		ApiResponse<ThinkComment> response = null;
		String key = "note_comments_" + page+"_parentid_"+parentid;
		try {
			response = api.getThinkComments(page,PageSize,parentid);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<ThinkComment>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}

		return response;
	}

	/**
	 * register user
	 * POST /register
	 * @param phone
	 * @param pwd
	 */
	@Override
	@POST("/api/tuan2.php?act=register")
	@FormUrlEncoded
	public ApiResponse<User> register(@Field("phone")String phone,
			@Field("pwd") String pwd,@Field("company") String company,@Field("address") String address,@Field("uname") String uname,@Field("uid")int uid ,
			
			
			
			@Field("type") int type,@Field("pic") String pic,@Field("jiegou") String jiegou) {
		// Registration is forwarded unchanged; the returned user is not stored and any error
		// propagates.
		return api.register(phone, pwd,company,address,uname,uid,type,pic,jiegou);
	}
	
	
	/**
	 * 忘记密码  
	 */
	@Override
	@POST("/api/address2.php?act=findpwd")
	@FormUrlEncoded
	public ApiResponse<ApiRegisterResponse> findpwd(@Field("uid")String uid,
			@Field("pw") String pw) {
		// Forwarded with no caching, so a network failure reaches the caller.
		return api.findpwd(uid, pw);
	}
	
	
	/**
	 * login
	 * POST /login
	 * @param userName
	 * @param pwd
	 */
	@Override
	@POST("/api/address2.php?act=login")
	@FormUrlEncoded
	public ApiResponse<User> login(@Field("uid")String userName,
			@Field("pw") String pwd) {
		// Credentials go straight to the wrapped service; the resulting user is not written to the
		// cache, so login always needs the network.
		return api.login(userName, pwd);
	}

	/**
	 * postCommon
	 * POST tuan2.php?act=postCommon
	 */
	@Override
	@POST("/api/tuan2.php?act=postCommon")
	@FormUrlEncoded
	public ApiResponse<Common> postCommon(@Field("flag")int flag,@Field("stype") int stype,@Field("id") int id,@Field("uid") int uid) {
		// Sends flag, stype, id and uid; postCommon2 sends the same fields plus ids.
		return api.postCommon(flag, stype, id, uid);
	}
	
	
	/**
	 * modxiangmu
	 */
	@Override
	public ApiResponse<Common> modxiangmu(@Field("id")int id,@Field("title")String title,@Field("price") String price,@Field("uid") int uid,@Field("mendianid") int mendianid) {
		// Forwards all five values unchanged to the wrapped service and returns its answer.
		return api.modxiangmu(id, title, price, uid, mendianid);
	}
	
	
	/**
	 * add cheliang
	 * POST cheliang2.php?act=cheliangadd
	 */
	@Override
	@POST("/api/cheliang2.php?act=cheliangadd")
	@FormUrlEncoded
	public ApiResponse<Common> postCheliang(@Field("id")int id,@Field("uid")int uid,@Field("owner") String owner,@Field("chehao") String chehao,@Field("model") String model,
			@Field("chesbdh") String chesbdh,@Field("enginenum") String enginenum, @Field("chepicpath") String chepicpath,@Field("jzpicpath") String jzpicpath) {
		// All nine values pass through in the same order; id and uid are ints and the rest,
		// including both picture paths, are strings, so a swap between two string arguments would
		// not be caught by the compiler.
		return api.postCheliang(id, uid, owner, chehao, model, chesbdh, enginenum, chepicpath, jzpicpath);
	}
	
	//cheliang2.php?act=ordersxmadd
	@Override
	@POST("/api/cheliang2.php?act=ordersxmadd")
	@FormUrlEncoded
	public ApiResponse<Common> postOrdersxm(@Field("uid")int uid,@Field("mendianid")int mendianid,
			@Field("xiangmuid") int xiangmuid,@Field("zprice") String zprice) {
		// Write forwarded as-is; it does not refresh any cached ordersxm list or detail.
		return api.postOrdersxm(uid, mendianid, xiangmuid, zprice);
	}
	
	
	//cheliang2.php?act=orderscheadd
		@Override
		@POST("/api/cheliang2.php?act=orderscheadd")
		@FormUrlEncoded
		public ApiResponse<Ordersche> postOrdersche(@Field("uid")int uid,@Field("fenqi")int fenqi,
				@Field("uname") String uname,@Field("mobile") String mobile,@Field("tbriqi") String tbriqi,
				@Field("zprice") String zprice,@Field("content") String content,@Field("xianzhong") String xianzhong,@Field("ttype") int ttype,
				@Field("chexianid") int chexianid) {
			// Unlike most writes here, which return Common, this returns the Ordersche type
			// produced by the wrapped call. The ten arguments keep their order through the
			// forward.
			return api.postOrdersche(uid, fenqi,uname, mobile, tbriqi, zprice, content, xianzhong, ttype, chexianid);
		}
	
	
	/**
	 * add mendian
	 * POST cheliang2.php?act=mendianadd
	 */
	@Override
	@POST("/api/cheliang2.php?act=mendianadd")
	@FormUrlEncoded
	public ApiResponse<Common> postMendian(@Field("uid")int uid,@Field("title") String title,@Field("address") String address,@Field("tel") String tel,
			@Field("people") String people,@Field("yyzzpicpath") String yyzzpicpath,@Field("sfzpicpath") String sfzpicpath) {
		// Seven values forwarded in order; nothing here updates the cached store lists read by
		// getMendian.
		return api.postMendian(uid, title, address, tel, people, yyzzpicpath, sfzpicpath);
	}
	
	/**
	 * Common
	 * postCommon with ids
	 * @param flag
	 * @param stype
	 * @param ids
	 * @param id
	 * @param uid
	 * @return
	 */
	@Override
	@POST("/api/tuan2.php?act=postCommon")
	@FormUrlEncoded
	public ApiResponse<Common> postCommon2(@Field("flag")int flag,@Field("stype") int stype,@Field("ids") String ids,@Field("id") int id,@Field("uid") int uid) {
		// Same action as postCommon with an extra ids string, forwarded without caching.
		return api.postCommon2(flag, stype, ids, id, uid);
	}

	/**
	 * postPinglun
	 * @param Content
	 * @param stype
	 * @param sid
	 * @param uid
	 * @return
	 */
	@Override
	@POST("/api/tuan2.php?act=postPinglun")
	@FormUrlEncoded
	public ApiResponse<Pinglun> postPinglun(@Field("Content")String Content,@Field("stype") int stype,@Field("sid") int sid,@Field("uid") int uid) {
		// Distinct from postpinglun further down, which sends a float rate and returns Common;
		// this one sends Content with stype and sid and returns Pinglun.
		return api.postPinglun(Content, stype, sid, uid);
	}
	
	/**
	 * post news
	 * pic2.php
	 */
	@Override
	@POST("/api/pic2.php")
	@FormUrlEncoded
	public ApiResponse<News> postnews(@Field("title")String title,@Field("pic") String pic,@Field("cid") int cid,
			@Field("price") String price,@Field("mobile") String mobile) {
		// Forwarded unchanged; the cached news lists are not touched, so a new item shows offline
		// only after a later successful fetch.
		return api.postnews(title, pic, cid, price, mobile);
	}
	
	/**
	 * 读说明 发表心得
	 * Think Add
	 * /android_service.ashx
	 * notes_post
	 */
	@Override
	@POST("/android_service.ashx?action=notes_post")
	@FormUrlEncoded
	public ApiResponse<Think> publishThinking(@Field("id")int id,
			@Field("uid") int uid,@Field("sid") int sid,@Field("times")int times,@Field("intro")String intro,
			@Field("isopen") int isopen,@Field("t") int t) {
		// Shares the notes_post action with publishThinkComment; this variant sends sid and times
		// as ints plus isopen, whereas the comment variant sends sid and parentid as strings.
		return api.publishThinking(id, uid, sid, times, intro, isopen, t);
	}
	
	/**
	 * 给心得发表一个评论
	 * /android_service.ashx
	 * notes_post
	 */
	@Override
	@POST("/android_service.ashx?action=notes_post")
	@FormUrlEncoded
	public ApiResponse<Void> publishThinkComment(@Field("id")int id,
			@Field("sid") String sid, @Field("parentid") String parentid, 
			@Field("intro")String intro, @Field("uid")int uid, @Field("t") int t) {
		// Returns ApiResponse<Void>, so the caller learns only the outcome, not the stored
		// comment; cached comment pages are not refreshed.
		return api.publishThinkComment(id, sid, parentid, intro, uid, t);
	}
	
	/**
	 * 收藏知识
	 * POST /android_service.ashx
	 * user_fav_kb
	 */
	@Override
	@POST("/android_service.ashx?action=user_fav_kb")
	@FormUrlEncoded
	public ApiResponse<Void> likeBasicKnowledge(@Field("uid")int uid,
			@Field("id") int id) {
		// Forwarded with no cache update, so getLikeKnowledge's stored first page stays as last
		// fetched.
		return api.likeBasicKnowledge(uid, id);
	}

	/**
	 * 收藏某节内容
	 * /android_service.ashx
	 * fav_sec
	 */
	@Override
	@POST("/android_service.ashx?action=fav_sec")
	@FormUrlEncoded
	public ApiResponse<Void> likeSection(@Field("uid")int uid,
			@Field("id") int id,@Field("sid")int sid) {
		// Forwarded unchanged; the entry read by getLikeSections for this uid and id is not
		// updated here.
		return api.likeSection(uid, id,sid);
	}
	
	/**
	 * 读说明 获取某课程某用户的收藏节
	 * get Like Knowledge
	 * /android_service_ex.ashx
	 * fav_read  
	 */
	@Override
	@GET("/android_service_ex.ashx?action=fav_read")
	public ApiResponse<SectionLike> getLikeSections(@Query("uid")int uid,
			@Query("id") int id) {
		ApiResponse<SectionLike> response = null;
		// This read is stored on every call, not just a first page, keyed by user and course. For
		// example, uid 7 and id 3 give "fav_read_uid_7_course_3".
		String key = "fav_read_uid_"+uid + "_course_"+id;
		try {
			response = api.getLikeSections(uid, id);

			ApiCacheTool.saveResultToCache(key, response);

		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			response = (ApiResponse<SectionLike>) ApiCacheTool
					.getResultFromCache(key);
			// No entry under this key means the read never succeeded before for this user and
			// course, so the network error propagates.
			if (response == null) {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * get user want to read
	 * android_service.ashx?
	 * action=read_knowledge_user
   */
	@Override
	@GET("/android_service.ashx?action=read_knowledge_user")
	public ApiResponse<Knowledge> getLikeKnowledge(@Query("uid")int uid,
			@Query("p") int page,@Query("pagesize")int psize) {
		ApiResponse<Knowledge> response = null;
		// With uid 7 and page 1 the key is "read_knowledge_user_uid_7_page_1". Psize is not part
		// of the key.
		String key = String.format("read_knowledge_user_uid_%d_page_%d",
				uid, page);
		try {
			// psize is passed to the server but not to the key, so a page-1 copy stored with one
			// page size is the fallback for any other.
			response = api.getLikeKnowledge(uid, page,psize);
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Knowledge>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}

		return response;
	}
	
	/**
	 * 读说明 Config
	 * 读取config配置
	 * index2.php?act=config
	 */
	@Override
	@GET("/api/index2.php?act=config")
	public ApiResponse<Config> getConfig() {
		// Config is fetched live each time with no fallback, so a RetrofitError reaches the
		// caller.
		return api.getConfig();
	}
	
	/**
	 * index2.php?act=yongjin
	 */
	@Override
	@GET("/api/index2.php?act=yongjin")
	public ApiResponse<Yongjin> getYongjin(@Query("uid")int uid) {
		// Forwarded without caching.
		return api.getYongjin(uid);
	}


	/**
	 * get Apps
	 * 获取推荐app
	 * android_service.ashx?action=rec_catalogs
	 */
	@Override
	@GET("/android_service.ashx?action=rec_catalogs")
	public ApiResponse<App> getApps() {
		// Uses the fixed key "rec_catalogs", so there is one stored copy shared by all callers;
		// each success overwrites it, and a miss with nothing stored rethrows.
		ApiResponse<App> response = null;
		try {
			response = api.getApps();
			ApiCacheTool.saveResultToCache("rec_catalogs", response);
		}catch (RetrofitError e) {
			response = (ApiResponse<App>) ApiCacheTool.getResultFromCache("rec_catalogs");
			if (response == null) {
				throw e;
			}
		}
		return response;
	}

	/**
	 * check user is buy course
	 * POST /user_is_buy
	 * @param uid
	 * @param cid
	 */
	@Override
	@POST("/android_service.ashx?action=user_is_buy")
	@FormUrlEncoded
	public ApiResponse<Void> checkUserIsBuyCourse(@Field("uid")int uid,@Field("id") int cid){
		// Synchronous purchase check, forwarded without caching.
		return api.checkUserIsBuyCourse(uid, cid);
	}
	
	@Override
	@GET("/android_service.ashx?action=user_is_buy")
	public void checkUserIsBuyCourseAsync(@Query("uid")int uid,@Query("id") int cid,Callback<ApiResponse<Void>> cb) {
		// Async twin of checkUserIsBuyCourse: the answer goes only to cb and nothing is cached.
		api.checkUserIsBuyCourseAsync(uid, cid,cb);
	}
	/**
	 * buy course
	 * POST /android_service.ashx?action=buy_courses
	 * @param uid
	 * @param cid
	 */
	@Override
	@POST("/android_service.ashx?action=buy_courses")
	@FormUrlEncoded
	public void buyCourseAsync(@Field("uid")int uid,@Field("id") int cid,Callback<ApiResponse<Void>> cb){
		// Async purchase; the outcome reaches cb and no cached data is changed here.
		api.buyCourseAsync(uid, cid,cb);
	}
	
	/**
	 * get catalog list
	 */
	@Override
	@GET("/android_service.ashx?action=read_knowledge")
	public ApiResponse<Catalog> getCatalogs() {
		// Caches under the single key "get_basic_catalogs_" on each success. On RetrofitError the
		// cached value is returned without a null check or rethrow, so with no earlier success the
		// method returns null instead of failing.
		ApiResponse<Catalog> response = null;
		try{
			response = api.getCatalogs();
			// The key is declared separately in both branches with the same text, so save and read
			// meet at one entry; changing one literal without the other would break the fallback.
			String key = "get_basic_catalogs_";
			ApiCacheTool.saveResultToCache(key, response);
		}catch(RetrofitError e){
			String key = "get_basic_catalogs_";
			response = (ApiResponse<Catalog>) ApiCacheTool
					.getResultFromCache(key);
		}
	
		return response;
	}
	
	/**
	 * get orders
	 * tuan2.php?act=yuyueslist
	 */
	@Override
	@GET("/api/tuan2.php?act=yuyueslist")
	public ApiResponse<Orders> getOrders(@Query("p")int page,
			@Query("PageSize") int PageSize, @Query("flag")int flag,@Query("uid")int uid,@Query("ztype")int ztype) {
		// The key is page plus uid, e.g. page 1 with uid 9 gives "get_orders_1_id9". flag and
		// ztype are left out, so page-1 results for different flags or ztypes overwrite one
		// another and the offline copy is whichever was fetched last.
		ApiResponse<Orders> response = null;
		String key = "get_orders_"+page + "_id"+uid;
		try {
			
			response = api.getOrders(page, PageSize,flag,uid,ztype);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Orders>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}
		return response;
	}

	@Override
	@GET("/api/tuan2.php?act=ordersxllist")
	public ApiResponse<Ordersxl> getOrdersxl(@Query("p")int page,
			@Query("PageSize") int PageSize, @Query("flag")int flag,@Query("uid")int uid,@Query("ztype")int ztype) {
		// Same page-1 scheme as getOrders with prefix "get_ordersxl_"; flag and ztype do not
		// change the key.
		ApiResponse<Ordersxl> response = null;
		String key = "get_ordersxl_"+page + "_id"+uid;
		try {
			
			response = api.getOrdersxl(page, PageSize,flag,uid,ztype);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Ordersxl>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * get ordersche list
	 * tuan2.php?act=orderschelist
	 */
	@Override
	@GET("/api/tuan2.php?act=orderschelist")
	public ApiResponse<Ordersche> getOrdersche(@Query("p")int page,
			@Query("PageSize") int PageSize, @Query("flag")int flag,@Query("uid")int uid,@Query("ztype")int ztype) {
		// Key "get_ordersche_"+page+"_id"+uid; flag and ztype are sent but share one stored copy
		// per user.
		ApiResponse<Ordersche> response = null;
		String key = "get_ordersche_"+page + "_id"+uid;
		try {
			
			response = api.getOrdersche(page, PageSize,flag,uid,ztype);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Ordersche>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}
		return response;
	}

	@Override
	@GET("/api/tuan2.php?act=ordersxmlist")
	public ApiResponse<Ordersxm> getOrdersxm(@Query("p")int page,
			@Query("PageSize") int PageSize, @Query("flag")int flag,@Query("uid")int uid,@Query("ztype")int ztype) {
		// Page 1 only, keyed by page and uid; later pages rethrow on failure.
		ApiResponse<Ordersxm> response = null;
		String key = "get_ordersxm_"+page + "_id"+uid;
		try {
			
			response = api.getOrdersxm(page, PageSize,flag,uid,ztype);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Ordersxm>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}
		return response;
	}
	
	
	/**
	 * tuan2.php?act=listshangkan
	 * @param page
	 * @param PageSize
	 * @param flag
	 * @param uid
	 * @param gid
	 * @return
	 */
	@Override
	@GET("/api/tuan2.php?act=listshangkan")
	public ApiResponse<Shangkan> getShangkan(@Query("p")int page,
			@Query("PageSize") int PageSize, @Query("flag")int flag,@Query("uid")int uid,@Query("gid")int gid) {
		// gid is part of the key, e.g. page 1, uid 9, gid 2 gives "get_shangkan_1_id9_gid2", so
		// each gid keeps its own copy; flag is not included.
		ApiResponse<Shangkan> response = null;
		String key = "get_shangkan_"+page + "_id"+uid+"_gid"+gid;
		try {
			
			response = api.getShangkan(page, PageSize,flag,uid,gid);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Shangkan>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}
		return response;
	}
	
	
	/**
	 * tuan2.php?act=yuyueslist2
	 */
	@Override
	@GET("/api/tuan2.php?act=yuyueslist2")
	public ApiResponse<Orders> getSOrders(@Query("p")int page,
			@Query("PageSize") int PageSize, @Query("flag")int flag,@Query("uid")int uid) {
		// Prefix "get_sorders_" keeps these entries apart from getOrders even for the same page
		// and uid; flag is not in the key.
		ApiResponse<Orders> response = null;
		String key = "get_sorders_"+page + "_id"+uid;
		try {
			
			response = api.getSOrders(page, PageSize,flag,uid);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Orders>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * tuan2.php?act=orderslist
	 */
	@Override
	@GET("/api/tuan2.php?act=orderslist")
	public ApiResponse<Orders2> getShopListOrders(@Query("p")int page,
			@Query("PageSize") int PageSize, @Query("flag")int flag,@Query("uid")int uid) {
		// Keyed by page and uid only, e.g. "get_shoplistorders_1_id9"; flag does not separate
		// entries.
		ApiResponse<Orders2> response = null;
		String key = "get_shoplistorders_"+page + "_id"+uid;
		try {
			
			response = api.getShopListOrders(page, PageSize,flag,uid);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Orders2>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * tuan2.php?act=tixianlist
	 */
	@Override
	@GET("/api/tuan2.php?act=tixianlist")
	public ApiResponse<Tixian> getTixian(@Query("p")int page,
			@Query("PageSize") int PageSize, @Query("flag")int flag,@Query("uid")int uid) {
		// Page-1 copy per uid under "get_tixian_"+page+"_id"+uid; flag is not part of it.
		ApiResponse<Tixian> response = null;
		String key = "get_tixian_"+page + "_id"+uid;
		try {
			
			response = api.getTixian(page, PageSize,flag,uid);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Tixian>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * tuan2.php?act=myyouhui
	 * @param page
	 * @param PageSize
	 * @param uid
	 * @param flag
	 * @param leibie
	 * @return
	 */
	@Override
	@GET("/api/tuan2.php?act=myyouhui")
	public ApiResponse<Youhui> getYouhuiMy(@Query("p")int page,@Query("PageSize")int PageSize,@Query("uid")int uid, @Query("flag")int flag,@Query("leibie")String leibie) {
		ApiResponse<Youhui> response = null;
		// The key holds the uid and leibie. Page 1 for uid 3 with leibie "2" gives
		// "get_youhuimy_1_id3_2"; a null leibie becomes "get_youhuimy_1_id3_null".
		String key = "get_youhuimy_"+page + "_id"+uid+"_"+leibie;
		try {
			
			// uid, flag and leibie are all sent, but only uid and leibie vary the key, so
			// different flags share one stored page.
			response = api.getYouhuiMy(page, PageSize, uid, flag, leibie);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Youhui>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}
		return response;
	}
	
	
	/**
	 * tuan2.php?act=myhongbao
	 */
	@Override
	@GET("/api/tuan2.php?act=myhongbao")
	public ApiResponse<Hongbao> getHongbaoMy(@Query("p")int page,@Query("PageSize")int PageSize,@Query("uid")int uid, @Query("flag")int flag,@Query("leibie")String leibie) {
		// The key puts leibie after "_id" and leaves out uid: page 1 with leibie "2" gives
		// "get_hongbao_1_id2" for any uid, so one stored copy per leibie is shared by all users of
		// this cache.
		ApiResponse<Hongbao> response = null;
		String key = "get_hongbao_"+page + "_id"+leibie;
		try {
			
			response = api.getHongbaoMy(page, PageSize,uid,flag,leibie);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Hongbao>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * tuan2.php?act=myqianbao
	 */
	@Override
	@GET("/api/tuan2.php?act=myqianbao")
	public ApiResponse<Qianbao> getQianbaoMy(@Query("p")int page,@Query("PageSize")int PageSize,@Query("uid")int uid, @Query("flag")int flag,@Query("f")int f) {
		// f and flag are sent but not in the key "get_qianbao_"+page+"_id"+uid, so one page-1 copy
		// per user serves every f and flag.
		ApiResponse<Qianbao> response = null;
		String key = "get_qianbao_"+page + "_id"+uid;
		try {
			
			response = api.getQianbaoMy(page, PageSize,uid,flag,f);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Qianbao>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * tuan2.php?act=myqianbaot
	 */
	@Override
	@GET("/api/tuan2.php?act=myqianbaot")
	public ApiResponse<Qianbao> getQianbaoT(@Query("p")int page,@Query("PageSize")int PageSize,@Query("uid")int uid, @Query("flag")int flag,@Query("f")int f,@Query("year")String year) {
		// The "get_qianbaot_" prefix keeps these entries apart from getQianbaoMy; year, f and flag
		// are not part of the key.
		ApiResponse<Qianbao> response = null;
		String key = "get_qianbaot_"+page + "_id"+uid;
		try {
			
			response = api.getQianbaoT(page, PageSize,uid,flag,f,year);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Qianbao>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}
		return response;
	}
	/**
	 * tuan2.php?act=mypinglun
	 */
	@Override
	@GET("/api/tuan2.php?act=mypinglun")
	public ApiResponse<Pinglun> getPinglun(@Query("p")int page,@Query("PageSize")int PageSize,@Query("uid")int uid, @Query("sid")int sid,@Query("stype")int stype) {
		
		// Paged read forwarded without caching, so any page including the first fails offline.
		return api.getPinglun(page, PageSize,uid,sid,stype);
	}
	
	/**
	 * tuan2.php?act=mycang
	 */
	@Override
	@GET("/api/tuan2.php?act=mycang")
	public ApiResponse<Cang> getCang(@Query("p")int page,@Query("PageSize")int PageSize,@Query("uid")int uid) {
		// Page-1 copy per uid, e.g. "get_cang_1_id9"; later pages rethrow on error.
		ApiResponse<Cang> response = null;
		String key = "get_cang_"+page + "_id"+uid;
		try {
			
			response = api.getCang(page, PageSize,uid);

			if(page == 1){
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if(page == 1){
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Cang>) ApiCacheTool.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			}else{
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * get expand course
	 * android_service.ashx?action=search2
	 */
	@Override
	@GET("/android_service.ashx?action=search2")
	public ApiResponse<ExpandCourse> getExpandCourse(@Query("p")int page, @Query("PageSize")int PageSize,@Query("id")int id) {
		// The key holds page and course id, e.g. page 1 with id 5 gives "get_expand_course_1_id5";
		// PageSize is not included.
		ApiResponse<ExpandCourse> response = null;
		String key = "get_expand_course_"+page+"_id" + id;

		try {
			response = api.getExpandCourse(page, PageSize, id);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<ExpandCourse>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	

	/**
	 *  tuan2.php?act=list
	 *  手机版查看商铺产品
	 */
	@Override
	@GET("/api/tuan2.php?act=list")
	public ApiResponse<Product> getProduct(@Query("p")int page, @Query("PageSize")int PageSize,@Query("sid")int sid,@Query("cid")int cid,@Query("k")String k,@Query("uid")int uid,@Query("flag")int flag,@Query("latitude")String latitude,@Query("lontitude")String lontitude,@Query("mkey")String mkey,@Query("mprice")int mprice,@Query("morder")int morder,@Query("c")String c) {
		// The key holds only page and cid, e.g. page 1 with cid 5 gives "get_product_1_5_id". The
		// keyword k, location, sort values mkey, mprice and morder, c and uid are ignored, so a
		// page-1 search overwrites the plain listing stored for that cid.
		ApiResponse<Product> response = null;
		String key = "get_product_"+page+"_"+cid+"_id";

		try {
			response = api.getProduct(page, PageSize, sid, cid, k, uid, flag, latitude, lontitude, mkey, mprice, morder, c);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Product>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	/**
	 *  tuan2.php?act=listproduct
	 */
	@Override
	@GET("/api/tuan2.php?act=listproduct")
	public ApiResponse<Product> getProduct(@Query("p")int page, @Query("PageSize")int PageSize,@Query("sid")int sid,@Query("cid")int cid,@Query("k")String k,@Query("uid")int uid,@Query("flag")int flag,@Query("s")String s,@Query("c")String c,@Query("p")String p,@Query("cn")String cn) {
		// Prefix "get_listproduct_" keeps this overload's entries apart from the listing overload
		// above; only page and cid shape the key, so s, c, p, cn and k do not.
		ApiResponse<Product> response = null;
		String key = "get_listproduct_"+page+"_"+cid+"_id";

		try {
			response = api.getProduct(page, PageSize, sid, cid, k, uid, flag, s, c, p, cn);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Product>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 *  tuan2.php?act=listxianlu
	 */
	@Override
	@GET("/api/tuan2.php?act=listxianlu")
	public ApiResponse<Xianlu> getXianlu(@Query("p")int page, @Query("PageSize")int PageSize,@Query("sid")int sid,@Query("cid")int cid,@Query("k")String k,@Query("uid")int uid,@Query("flag")int flag,@Query("s")String s,@Query("c")String c,@Query("p")String p,@Query("cn")String cn) {
		// Key "get_xianlu_"+page+"_"+cid+"_id"; search and filter strings are not included, so the
		// last page-1 result for the cid is the fallback.
		ApiResponse<Xianlu> response = null;
		String key = "get_xianlu_"+page+"_"+cid+"_id";

		try {
			response = api.getXianlu(page, PageSize, sid, cid, k, uid, flag, s, c, p, cn);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Xianlu>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 *  tuan2.php?act=postYuyue
	 */
	@Override
	@POST("/api/tuan2.php?act=postYuyue")
	@FormUrlEncoded
	public ApiResponse<Orders> postYuyue(@Field("uid") int uid,
			 @Field("addtime") String addtime, @Field("zid") String zid,
			@Field("id") int id,@Field("cid") int cid,@Field("price") String price,@Field("ztype") int ztype) {
		// Booking is forwarded unchanged; cached order lists are not refreshed.
		return api.postYuyue(uid,addtime,zid,id,cid,price,ztype);
	}

	/**
	 *  tuan2.php?act=listguanggao
	 */
	@Override
	@GET("/api/tuan2.php?act=listguanggao")
	public ApiResponse<Guanggao> getGuanggao(@Query("p")int page, @Query("PageSize")int PageSize,@Query("sid")int sid,@Query("cid")int cid,@Query("k")String k,@Query("uid")int uid,@Query("flag")int flag,@Query("latitude")String latitude,@Query("lontitude")String lontitude,@Query("ggfl")String ggfl) {
		// Page 1 per cid under "get_guanggao_"; ggfl, position and k are not in the key.
		ApiResponse<Guanggao> response = null;
		String key = "get_guanggao_"+page+"_"+cid+"_id";

		try {
			response = api.getGuanggao(page, PageSize, sid, cid, k, uid, flag, latitude, lontitude, ggfl);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Guanggao>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 * 通过form提交评论 注意参数类型
	 * @param rate 评分 float
	 * @param comment 评论内容
	 * @param picpath 评论图片 
	 * @param uid
	 * @param oid
	 * @param pid
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postpinglun")
	@Override
	public ApiResponse<Common> postpinglun(@Field("rate")float rate, @Field("comment")String comment,
							@Field("picpath")String picpath,@Field("uid")int uid,
							@Field("oid")int oid,@Field("pid") int pid) {

		// rate is a float and is forwarded as-is; the returned Common is passed back without
		// caching.
		return api.postpinglun(rate, comment, picpath, uid, oid, pid);
	}
	
	@Override
	@GET("/api/tuan2.php?act=listproducthot")
	public ApiResponse<Product> getProducthot(@Query("flag")int flag) {
		// Each success is stored under "get_product_hot_"+flag+"_id", e.g. flag 2 gives
		// "get_product_hot_2_id". On error the cached value is returned without rethrowing, so no
		// earlier success means a null return.
		ApiResponse<Product> response = null;
		String key = "get_product_hot_"+flag+"_id";
		
		try{
			response = api.getProducthot(flag);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Product>) ApiCacheTool
					.getResultFromCache(key);
		}
		
		return response;
	}
	
	@Override
	@GET("/api/tuan2.php?act=listproducthot2")
	public ApiResponse<Product> getProducthot2(@Query("flag")int flag) {
		// Same scheme as getProducthot with its own prefix "get_product_hot2_"; errors never
		// propagate, and an empty cache yields null.
		ApiResponse<Product> response = null;
		String key = "get_product_hot2_"+flag+"_id";
		
		try{
			response = api.getProducthot2(flag);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Product>) ApiCacheTool
					.getResultFromCache(key);
		}
		
		return response;
	}
	
	@Override
	@GET("/api/tuan2.php?act=listproducthot3")
	public ApiResponse<Product> getProducthot3(@Query("flag")int flag) {
		// Same as the other hot lists with prefix "get_product_hot3_"; callers must expect null
		// when offline with nothing stored.
		ApiResponse<Product> response = null;
		String key = "get_product_hot3_"+flag+"_id";
		
		try{
			response = api.getProducthot3(flag);
			ApiCacheTool.saveResultToCache(key, response);
		}catch (RetrofitError e) {
			response = (ApiResponse<Product>) ApiCacheTool
					.getResultFromCache(key);
		}
		
		return response;
	}

	/**
	 *  tuan2.php?act=listchanpin
	 */
	@Override
	@GET("/api/tuan2.php?act=listchanpin")
	public ApiResponse<Product> getChanpin(@Query("p")int page, @Query("PageSize")int PageSize,@Query("sid")int sid,@Query("cid")int cid,@Query("k")String k,@Query("uid")int uid,@Query("flag")int flag,@Query("latitude")String latitude,@Query("lontitude")String lontitude,@Query("mkey")String mkey,@Query("mprice")int mprice,@Query("morder")int morder,@Query("c")String c) {
		// Key "get_chanpin_"+page+"_"+cid+"_id"; search, position and sort arguments do not vary
		// it.
		ApiResponse<Product> response = null;
		String key = "get_chanpin_"+page+"_"+cid+"_id";

		try {
			response = api.getChanpin(page, PageSize, sid, cid, k, uid, flag, latitude, lontitude, mkey, mprice, morder, c);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Product>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}/**
	 *  tuan2.php?act=youhuilist
	 *  优惠券列表
	 */
	@Override
	@GET("/api/tuan2.php?act=youhuilist")
	public ApiResponse<Youhui> getYouhui(@Query("p")int page, @Query("PageSize")int PageSize,@Query("sid")int sid,@Query("cid")int cid,@Query("k")String k,@Query("mkey")String mkey,@Query("mprice")int mprice,@Query("morder")int morder,@Query("uid")int uid,@Query("c")String c) {
		// The key holds only page and sid, e.g. "get_youhui_1_id3"; cid, k, the sort values, uid
		// and c all share that one copy.
		ApiResponse<Youhui> response = null;
		String key = "get_youhui_"+page+"_id"+sid;

		try {
			response = api.getYouhui(page, PageSize, sid, cid, k, mkey, mprice, morder, uid, c);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Youhui>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 *   tuan2.php?act=listshang
	 *  手机版查看商铺
	 */
	@Override
	@GET("/api/tuan2.php?act=listshang")
	public ApiResponse<Shang> getShang(@Query("p")int page, @Query("PageSize")int PageSize,@Query("cid")int cid, @Query("stype")int stype,@Query("k")String k,@Query("uid")int uid,@Query("latitude")String latitude,@Query("lontitude")String lontitude,@Query("mkey")String mkey,@Query("mprice")int mprice,@Query("morder")int morder,@Query("c")String c) {
		// Keyed by page and cid; stype, k, uid, position and sort values are not included.
		ApiResponse<Shang> response = null;
		String key = "get_shang_"+page+"_id"+cid;

		try {
			response = api.getShang(page,  PageSize,  cid,  stype,  k,  uid,  latitude,  lontitude,  mkey,  mprice,  morder,  c);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Shang>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 *   news2.php?act=newslist
	 *  新闻列表
	 */
	@Override
	@GET("/api/news2.php?act=newslist")
	public ApiResponse<News> getNews(@Query("p")int page, @Query("PageSize")int PageSize,@Query("cid")int cid,@Query("k")String k,@Query("c")String c) {
		// Page 1 per category, e.g. cid 4 gives "get_news_1_id4"; k and c do not change the key.
		ApiResponse<News> response = null;
		String key = "get_news_"+page+"_id"+cid;

		try {
			response = api.getNews(page,  PageSize,  cid,k,c);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<News>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	
	/**
	 *  tuan2.php?act=xiangmulist
	 *  项目列表
	 */
	@Override
	@GET("/api/tuan2.php?act=xiangmulist")
	public ApiResponse<Xiangmu> getXiangmu(@Query("p")int page, @Query("PageSize")int PageSize,@Query("uid")int uid,@Query("k")String k,@Query("c")String c) {
		// Page-1 copy per uid under "get_xiangmu_"; k and c are not part of it.
		ApiResponse<Xiangmu> response = null;
		String key = "get_xiangmu_"+page+"_id"+uid;

		try {
			response = api.getXiangmu(page,  PageSize,  uid,k,c);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Xiangmu>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 *  tuan2.php?act=youhuiquanlist
	 */
	@Override
	@GET("/api/tuan2.php?act=youhuiquanlist")
	public ApiResponse<Youhuiquan> getYouhuiquan(@Query("p")int page, @Query("PageSize")int PageSize,@Query("uid")int uid,@Query("k")String k,@Query("c")String c) {
		// Keyed "get_youhuiquan_"+page+"_id"+uid; k and c share the stored copy.
		ApiResponse<Youhuiquan> response = null;
		String key = "get_youhuiquan_"+page+"_id"+uid;

		try {
			response = api.getYouhuiquan(page,  PageSize,  uid,k,c);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Youhuiquan>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	
	/**
	 *  tuan2.php?act=chelianglist
	 */
	@Override
	@GET("/api/tuan2.php?act=chelianglist")
	public ApiResponse<Cheliang> getCheliang(@Query("p")int page, @Query("PageSize")int PageSize,@Query("uid")int uid,@Query("k")String k,@Query("c")String c) {
		// Page 1 per uid; a search with k replaces the unfiltered page stored for that user.
		ApiResponse<Cheliang> response = null;
		String key = "get_cheliang_"+page+"_id"+uid;

		try {
			response = api.getCheliang(page,  PageSize,uid,k, c);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Cheliang>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 *  tuan2.php?act=jilulist
	 */
	@Override
	@GET("/api/tuan2.php?act=jilulist")
	public ApiResponse<Jilu> getJilu(@Query("p")int page, @Query("PageSize")int PageSize,@Query("uid")int uid, @Query("k")String k,@Query("c")String c) {
		// Keyed by page and uid; later pages have no offline copy.
		ApiResponse<Jilu> response = null;
		String key = "get_jilu_"+page+"_id"+uid;

		try {
			response = api.getJilu(page,  PageSize,  uid,k,c);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Jilu>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	
	/**
	 *    tuan2.php?act=wendalist
	 *  问答列表
	 */
	@Override
	@GET("/api/tuan2.php?act=wendalist")
	public ApiResponse<Wenda> getWenda(@Query("p")int page, @Query("PageSize")int PageSize,@Query("cid")int cid,@Query("k")String k,@Query("c")String c) {
		// Page-1 copy per cid under "get_wenda_"; k and c are not in the key.
		ApiResponse<Wenda> response = null;
		String key = "get_wenda_"+page+"_id"+cid;

		try {
			response = api.getWenda(page,  PageSize,  cid,k,c);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Wenda>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}

	
	/**
	 *    tuan2.php?act=integrallist
	 *  积分列表
	 */
	@Override
	@GET("/api/tuan2.php?act=integrallist")
	public ApiResponse<Integral> getIntegral(@Query("p")int page, @Query("PageSize")int PageSize,@Query("uid")int uid,@Query("k")String k,@Query("c")String c) {
		// Keyed by page and uid, e.g. "get_integral_1_id9"; k and c do not vary it.
		ApiResponse<Integral> response = null;
		String key = "get_integral_"+page+"_id"+uid;

		try {
			response = api.getIntegral(page,  PageSize,  uid,k,c);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Integral>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	
	
	/**
	 *  tuan2.php?act=newslist2
	 */
	@Override
	@GET("/api/tuan2.php?act=newslist2")
	public ApiResponse<Refund> getRefund(@Query("p")int page, @Query("PageSize")int PageSize,@Query("cid")int cid,@Query("uid")int uid) {
		// The key holds cid but not uid, e.g. "get_refunds_1_id4", so one page-1 copy per cid is
		// shared across users.
		ApiResponse<Refund> response = null;
		String key = "get_refunds_"+page+"_id"+cid;

		try {
			response = api.getRefund(page,  PageSize,  cid,uid);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Refund>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 *    tuan2.php?act=mendianlist
	 *  门店列表
	 */
	@Override
	@GET("/api/tuan2.php?act=mendianlist")
	public ApiResponse<Mendian> getMendian(@Query("p")int page, @Query("PageSize")int PageSize,@Query("cid")int cid,@Query("k")String k,@Query("c")String c,@Query("flag")int flag,@Query("uid")int uid,@Query("latitude")String latitude,@Query("lontitude")String lontitude) {
		// Keyed by page and cid only; k, c, flag, uid and position are sent but not stored in the
		// key.
		ApiResponse<Mendian> response = null;
		String key = "get_mendian_"+page+"_id"+cid;

		try {
			response = api.getMendian(page,  PageSize,  cid,k,c,flag,uid,latitude,lontitude);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Mendian>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 *    news2.php?act=chexianlist
	 */
	@Override
	@GET("/api/news2.php?act=chexianlist")
	public ApiResponse<Chexian> getChexian(@Query("p")int page, @Query("PageSize")int PageSize,@Query("cid")int cid,@Query("k")String k,@Query("c")String c) {
		// Page 1 per cid under "get_chexians_"; k and c share it.
		ApiResponse<Chexian> response = null;
		String key = "get_chexians_"+page+"_id"+cid;

		try {
			response = api.getChexian(page,  PageSize,  cid,k,c);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Chexian>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 *  tuan2.php?act=carlist
	 */
	@Override
	@GET("/api/tuan2.php?act=carlist")
	public ApiResponse<Car> getCar(@Query("p")int page, @Query("PageSize")int PageSize,@Query("cid")int cid, @Query("k")String k,@Query("c")String c) {
		// Keyed "get_car_"+page+"_id"+cid, distinct from the detail key "get_car_detail_"+id.
		ApiResponse<Car> response = null;
		String key = "get_car_"+page+"_id"+cid;

		try {
			response = api.getCar(page,  PageSize,  cid,k,c);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Car>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	
	/**
	 *    tuan2.php?act=pingjialist
	 *   评价列表
	 */
	@Override
	@GET("/api/tuan2.php?act=pingjialist")
	public ApiResponse<Pingjia> getPingjia(@Query("p")int page, @Query("PageSize")int PageSize,@Query("cid")int cid, @Query("xid")int xid, @Query("k")String k,@Query("c")String c,@Query("uid")int uid) {
		// The key holds page and cid; xid, uid, k and c are left out, so lists for different xid
		// values overwrite one another.
		ApiResponse<Pingjia> response = null;
		String key = "get_pingjias_"+page+"_id"+cid;

		try {
			response = api.getPingjia(page,  PageSize,  cid, xid, k,c,uid);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Pingjia>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	/**
	 *   tuan2.php?act=familylist
	 *   家族关系
	 */
	@Override
	@GET("/api/tuan2.php?act=familylist")
	public ApiResponse<Family> getFamily(@Query("p")int page, @Query("PageSize")int PageSize,@Query("oid")int oid,@Query("uid")int uid) {
		// Keyed by page and oid, e.g. "get_familys_1_id6"; uid is sent but not in the key.
		ApiResponse<Family> response = null;
		String key = "get_familys_"+page+"_id"+oid;

		try {
			response = api.getFamily(page,  PageSize,  oid,uid);

			// 只缓存第一页的数据
			if (page == 1) {
				ApiCacheTool.saveResultToCache(key, response);
			}
		} catch (RetrofitError e) {
			// 当请求出错时尝试使用缓存
			if (page == 1) {
				// 这里只缓存了第一页的内容
				response = (ApiResponse<Family>) ApiCacheTool
						.getResultFromCache(key);
				if (response == null) {
					// 当cache也不存在时，抛出异常
					throw e;
				}
			} else {
				throw e;
			}
		}
		return response;
	}
	
	
	/**
	 * Common
	 * delete address
	 */
	@Override
	@POST("/api/address2.php?act=addressdel")
	@FormUrlEncoded
	public ApiResponse<Address> deladdress(@Field("id")int id) {
		// Deleting does not touch the stored list under "get_address_id"+uid, so an offline
		// getAddress can still show the removed entry until the next successful fetch.
		return api.deladdress(id);
	}
	
	/**
	 * renyuandel
	 * @param id
	 * @return
	 */
	@Override
	@POST("/api/tuan2.php?act=renyuandel")
	@FormUrlEncoded
	public ApiResponse<Renyuan> delrenyuan(@Field("id")int id) {
		// The cached list under "get_renyuan_id"+uid is not updated here, so it keeps the deleted
		// person until refetched.
		return api.delrenyuan(id);
	}
	
	/**
	 * post address
	 */
	@Override
	@POST("/api/address2.php?act=address")
	@FormUrlEncoded
	public ApiResponse<Address> postaddress(@Field("uname")String uname,@Field("mobile") String mobile,
			@Field("address") String address,@Field("address2") String address2,@Field("uid") int uid
			) {
		// New addresses appear in the cached list only after the next successful getAddress.
		return api.postaddress(uname, mobile, address,address2,uid);
	}
	
	
	
	/**
	 * post renyuan
	 */
	@Override
	@POST("/api/tuan2.php?act=renyuan")
	@FormUrlEncoded
	public ApiResponse<Renyuan> postrenyuan(@Field("uname")String uname,@Field("utel") String utel,
			@Field("unum") String unum,@Field("uid") int uid
			) {
		// Forwarded unchanged; the stored renyuan list is refreshed only by a later getRenyuan.
		return api.postrenyuan(uname, utel, unum,uid);
	}
	
	
	
	
	/**
	 * post yongjin
	 */
	@Override
	@POST("/api/tuan2.php?act=yongyintx")
	@FormUrlEncoded
	public ApiResponse<YonjinTX> postyongjin(@Field("uname")String uname,
			@Field("bank") String bank,@Field("bankno") String bankno,
			@Field("price") String price,@Field("uid") int uid) {
		// Forwarded as-is with no caching of the returned YonjinTX.
		return api.postyongjin(uname, bank, bankno, price, uid);
	}
	
	
	@Override
	@POST("/api/tuan2.php?act=postbank")
	@FormUrlEncoded
	public ApiResponse<Common> postbank(@Field("uname")String uname,
			@Field("bank") String bank,@Field("bankno") String bankno,@Field("bankarea") String bankarea,
			@Field("bankbranch") String bankbranch,@Field("uid") int uid) {
		// Six values pass through in order; several are strings, so argument order must match the
		// wrapped method's.
		return api.postbank(uname, bank, bankno, bankarea, bankbranch, uid);
	}
	
	
	@Override
	@POST("/api/tuan2.php?act=postshangkan")
	@FormUrlEncoded
	public ApiResponse<Common> postshangkan(@Field("ggti")String ggti,
			@Field("shuoming")String shuoming,@Field("uid")int uid,@Field("pic")String pic,@Field("gid")
			int gid) {
		// Forwarded; getShangkan's stored page 1 is not refreshed by this post.
		return api.postshangkan(ggti, shuoming, uid, pic, gid);
	}
	
	
	
	/**
	 *  post fankui
	 * @param shuoming
	 * @param uid
	 * @return
	 */
	@Override
	@POST("/api/tuan2.php?act=postfankui")
	@FormUrlEncoded
	public ApiResponse<Common> postfankui(@Field("shuoming")String shuoming,
			@Field("uid")int uid) {
		// Feedback text and uid forwarded without caching.
		return api.postfankui(shuoming, uid);
	}
	
	
	@Override
	@POST("/api/tuan2.php?act=postyouhui")
	@FormUrlEncoded
	public ApiResponse<Common> postyouhui(
			@Field("spggsel") String spggsel,
			@Field("yhmoban") String yhmoban,@Field("price") String price,
			@Field("shuoming") String shuoming,
			@Field("yxdate") String yxdate,@Field("uid") int uid) {
		// Forwarded unchanged; five of the six values are strings, so their order must match the
		// wrapped method's.
		return api.postyouhui(spggsel, yhmoban, price, shuoming, yxdate, uid);
	}
	
	
	
	/**
	 * 发红包
	 */
	@Override
	@POST("/api/tuan2.php?act=posthongbao")
	@FormUrlEncoded
	public ApiResponse<Common> posthongbao(
			@Field("spggsel") String spggsel,
			@Field("hbprice") String hbprice,
			@Field("hbtype")String hbtype,
			@Field("uid") int uid) {
		// Forwarded with no cache change; getHongbaoMy keeps its last stored page.
		return api.posthongbao(spggsel, hbprice, hbtype, uid);
	}
	
	
	@Override
	@POST("/api/tuan2.php?act=postgadd")
	@FormUrlEncoded
	public ApiResponse<Common> postgadd(
			@Field("ordernum") String ordernum,
			@Field("adarea") String adarea,
			@Field("adarea2") String adarea2,
			@Field("admi") String admi,
			@Field("adtime") String adtime,
			@Field("adtype") String adtype,
			@Field("content") String content,
			@Field("adprice") String adprice,
			@Field("uid") int uid,
			@Field("pic") String pic,
			@Field("hbprice") String hbprice,
			@Field("hbtype") String hbtype,
			@Field("adggfl") String adggfl,
			@Field("adtitle") String adtitle,
			@Field("adtel") String adtel) {
		// Fifteen values pass through in declaration order; most are strings, so keeping this list
		// aligned with the wrapped method's is what keeps each value in its form field.
		return api.postgadd(ordernum, adarea, adarea2, admi, adtime, adtype, content, adprice,uid,pic,hbprice,hbtype,adggfl,adtitle,adtel);
	}
	
	
	@Override
	@POST("/api/tuan2.php?act=postgadd2")
	@FormUrlEncoded
	public ApiResponse<Common> postgadd2(
			@Field("tid") int tid,
			@Field("id") int id,
			@Field("content") String content,
			@Field("uid") int uid) {
		// Forwarded unchanged and uncached.
		return api.postgadd2(tid, id, content, uid);
	}
	
	
	/**
	 * postorder order tuan2.php?act=order
	 * @param uid uid
	 * @return
	 */
	@Override
	@POST("/api/tuan2.php?act=order")
	@FormUrlEncoded
	public ApiResponse<Orders> postorder(@Field("uid")int uid,
			@Field("zids") String zids, @Field("znums") String znums, 
			@Field("zprice") String zprice, @Field("zprice2") String zprice2, 
			@Field("score") String score, @Field("zscore") int zscore,
			@Field("rid") int rid, @Field("coupon_id") int coupon_id, 
			@Field("paymet")int paymet) {
		// The order is forwarded as-is; no cached order list is refreshed, so offline views lag
		// until the next successful fetch.
		return api.postorder(uid, zids, znums, zprice, zprice2, score, zscore, rid, coupon_id, paymet);
	}
	
	/**
	 * post order2 tuan2.php?act=order2
	 */
	@Override
	@POST("/api/tuan2.php?act=order2")
	@FormUrlEncoded
	public ApiResponse<Orders2> postorder2(@Field("uname")String uname,@Field("mobile")String mobile,@Field("address")String address,@Field("content")String content,@Field("ztype")int ztype,
			@Field("zids") String zids,@Field("znums") String znums,@Field("totalPrice") String totalPrice,@Field("jhtype") String jhtype,
			@Field("guige") String guige,@Field("pinlei") String pinlei,@Field("uid")int uid) {
		// Twelve values passed in order, returning Orders2; the stored getShopListOrders page is
		// not updated here.
		return api.postorder2(uname, mobile, address, content, ztype, zids, znums, totalPrice, jhtype,guige,pinlei,uid);
	}
	
	
	/**
	 * address2.php?act=order2do
	 */
	@Override
	@POST("/api/address2.php?act=order2do")
	@FormUrlEncoded
	public ApiResponse<Orders2> order2do(@Field("id")int id,@Field("flag")int flag) {
		// Status change forwarded; cached Orders2 pages keep the previous state.
		return api.order2do(id, flag);
	}
	
	@Override
	@POST("/api/tuan2.php?act=youhuimod")
	@FormUrlEncoded
	public ApiResponse<Youhui> youhuimod(@Field("id")int id,@Field("uid")int uid,@Field("pwd") String pwd) {
		// Forwarded with id, uid and pwd, no caching.
		return api.youhuimod(id, uid, pwd);
	}
	
	
	/**
	 * delshoucang
	 * tuan2.php?act=shoucangdel
	 */
	@Override
	@POST("/api/tuan2.php?act=shoucangdel")
	@FormUrlEncoded
	public ApiResponse<Common> delshoucang(@Field("id")int id , 
			@Field("uid")int uid,@Field("typeid")int typeid) {
		// Removal does not update getCang's stored page 1 for this user.
		return api.delshoucang(id, uid, typeid);
	}
	
	
	/**
	 * shoucang
	 * tuan2.php?act=shoucang
	 */
	@Override
	@POST("/api/tuan2.php?act=shoucang")
	@FormUrlEncoded
	public ApiResponse<Common> shoucang(@Field("id")int id , 
			@Field("uid")int uid,@Field("flag")int flag,@Field("type")int type) {
		// Forwarded unchanged; cached favourite lists refresh only on a later successful read.
		return api.shoucang(id, uid, flag,type);
	}
	
	/**
	 * tuan2.php?act=eva_del
	 */
	@Override
	@POST("/api/tuan2.php?act=eva_del")
	@FormUrlEncoded
	public ApiResponse<Common> deleva(@Field("id")int id , 
			@Field("uid")int uid) {
		// Forwarded with no cache change.
		return api.deleva(id, uid);
	}
	
	/**
	 * tuan2.php?act=pinglundel
	 */
	@Override
	@POST("/api/tuan2.php?act=pinglundel")
	@FormUrlEncoded
	public ApiResponse<Pinglun> delpinglun(@Field("id")int id) {
		// Deletes by id; the uncached getPinglun always refetches, so no stale copy remains from
		// this class.
		return api.delpinglun(id);
	}
	
	
	@Override
	@POST("/api/tuan2.php?act=modyouhui")
	@FormUrlEncoded
	public ApiResponse<Common> modyouhui(@Field("id")int id) {
		// Single-id update forwarded as-is.
		return api.modyouhui(id);
	}
	
	
	/**
	 * tuan2.php?act=zhuanyouhui
	 */
	@Override
	@POST("/api/tuan2.php?act=zhuanyouhui")
	@FormUrlEncoded
	public ApiResponse<Common> zhuanyouhui(@Field("id")int id ,@Field("tel")String tel) {
		// Forwarded; the stored youhui pages are not touched.
		return api.zhuanyouhui(id,tel);
	}
	
	@Override
	@POST("/api/tuan2.php?act=zhuanqianbao")
	@FormUrlEncoded
	public ApiResponse<Common> zhuanqianbao(@Field("price") String price,
			@Field("tel")String tel,@Field("uid") int uid) {
		// Transfer forwarded; cached qianbao pages keep their previous values until refetched.
		return api.zhuanqianbao(price,tel,uid);
	}
	
	/**
	 * tuan2.php?act=delorder
	 */
	@Override
	@POST("/api/tuan2.php?act=delorder")
	@FormUrlEncoded
	public ApiResponse<Common> delorder(@Field("id")int id) {
		// Forwarded without updating any stored order detail or list.
		return api.delorder(id);
	}
	
	
	/**
	 * tuan2.php?act=sentxx
	 */
	@Override
	@POST("/api/tuan2.php?act=sentxx")
	@FormUrlEncoded
	public ApiResponse<Common> sentxx(@Field("ordernum")String ordernum) {
		// Forwarded with the order number only.
		return api.sentxx(ordernum);
	}
	
	
	
	/**
	 * Common
	 * set order status
	 *
	 */
	@Override
	@POST("/api/tuan2.php?act=setorder")
	@FormUrlEncoded
	public ApiResponse<Common> setorder(@Field("id")int id,@Field("flag")int flag) {
		// Order status changes do not update the cached order lists or details, so offline views
		// keep the last fetched status.
		return api.setorder(id,flag);
	}
	
	/**
	 * Common
	 * delxiangmu
	 */
	@Override
	@POST("/api/tuan2.php?act=delxiangmu")
	@FormUrlEncoded
	public ApiResponse<Common> delxiangmu(@Field("id")int id) {
		// Forwarded; getXiangmu's stored page 1 is unaffected.
		return api.delxiangmu(id);
	}
	
	
	/**
	 * Common
	 * sjxiangmu
	 */
	@Override
	@POST("/api/tuan2.php?act=sjxiangmu")
	@FormUrlEncoded
	public ApiResponse<Common> sjxiangmu(@Field("id")int id,@Field("flag")int flag) {
		// id and flag forwarded unchanged.
		return api.sjxiangmu(id,flag);
	}
	
	/**
	 * Common
	 * setyouhuiquan
	 */
	@Override
	@POST("/api/tuan2.php?act=setyouhuiquan")
	@FormUrlEncoded
	public ApiResponse<Common> setyouhuiquan(@Field("id")int id) {
		// Forwarded without cache changes.
		return api.setyouhuiquan(id);
	}
	
	
	/**
	 * Common
	 * setcang
	 */
	@Override
	@POST("/api/tuan2.php?act=setcang")
	@FormUrlEncoded
	public ApiResponse<Common> setcang(@Field("id")int id,@Field("uid")int uid,@Field("type")int type) {
		// Forwarded; cached favourite pages are not refreshed here.
		return api.setcang(id,uid,type);
	}
	
	
	/**
	 * Common
	 *  退订单
	 */
	@Override
	@POST("/api/tuan2.php?act=tuiorder")
	@FormUrlEncoded
	public ApiResponse<Common> tuiorder(@Field("id")int id) {
		// Refund request forwarded; getRefund's stored page is not updated.
		return api.tuiorder(id);
	}
	
	/**
	 * post qq user info
	 * POST /qq_a_l
	 * @param openid
	 * @param name
	 * @param imgurl
	 */
	@Override
	@POST("/android_service.ashx?action=qq_a_l")
	@FormUrlEncoded
	public void qqLogin(@Field("uid")String openid,@Field("name")String name,@Field("imgurl") String imgurl,Callback<ApiResponse<User>> cb){
		// Async login: the user goes only to cb and is not stored in the cache.
		api.qqLogin(openid, name,imgurl, cb);
	}
	/**
	 * post user update profile
	 * POST address2.php?act=change
	 */
	@Override
	@POST("/api/address2.php?act=change")
	@FormUrlEncoded
	public ApiResponse<User> updateProfile(
			@Field("uid") int uid,@Field("name") String name, 
			@Field("mobile")String mobile,@Field("address") String address) {
		// Profile update forwarded; getUser is uncached, so the next read sees the change
		// directly.
		return api.updateProfile(uid, name,mobile,address);
	}
	
	/**
	 * post 门店更改密码  api/address2.php?act=change-pw
	 * @param pid
	 * @param opw
	 * @param npw
	 */
	@Override
	@POST("/api/address2.php?act=change-pw")
	@FormUrlEncoded
	public ApiResponse<Void> changePwd(
			@Field("pid") String pid,@Field("opw") String opw, 
			@Field("npw")String npw) {
		// Password change forwarded unchanged; no credential is kept by this class.
		return api.changePwd(pid,opw,npw);
	}
	
	
	/**
	 * get user address list
	 * user address list
	 */
	@Override
	@GET("/api/address2.php?act=list")
	public ApiResponse<Address> getAddress(@Query("uid")int uid) {
		// Not paged, so each success is stored, e.g. uid 9 gives "get_address_id9"; with nothing
		// stored the RetrofitError is rethrown.
		ApiResponse<Address> response = null;
		String key = "get_address_id"+uid;
		try {
			
			response = api.getAddress(uid);
			ApiCacheTool.saveResultToCache(key, response);
		} catch (RetrofitError e) {
			response = (ApiResponse<Address>) ApiCacheTool.getResultFromCache(key);
			if(response == null){
				throw e;
			}
		}
		
		return response;
	}
	
	/**
	 * renyuan
	 * @param uid
	 * @return
	 */
	@Override
	@GET("/api/tuan2.php?act=renyuanlist")
	public ApiResponse<Renyuan> getRenyuan(@Query("uid")int uid) {
		// Each success overwrites "get_renyuan_id"+uid; a failure with no stored copy rethrows.
		ApiResponse<Renyuan> response = null;
		String key = "get_renyuan_id"+uid;
		try {
			
			response = api.getRenyuan(uid);
			ApiCacheTool.saveResultToCache(key, response);
		} catch (RetrofitError e) {
			response = (ApiResponse<Renyuan>) ApiCacheTool.getResultFromCache(key);
			if(response == null){
				throw e;
			}
		}
		
		return response;
	}
	
	/**
	 * modify address
	 */
	@Override
	@POST("/api/address2.php?act=addressmod")
	@FormUrlEncoded
	public ApiResponse<Address> postaddressmod(@Field("uname")String uname,@Field("mobile") String mobile,
			@Field("address") String address,@Field("address2") String address2,@Field("uid") int uid,
			@Field("id") int id) {
		// Forwarded; the stored address list changes only after the next successful getAddress.
		return api.postaddressmod(uname, mobile, address,address2,uid,id);
	}
	
	
	/**
	 * renyuanmod
	 */
	@Override
	@POST("/api/tuan2.php?act=renyuanmod")
	@FormUrlEncoded
	public ApiResponse<Renyuan> postrenyuanmod(@Field("uname")String uname,@Field("utel") String utel,
			@Field("unum") String unum,@Field("uid") int uid,
			@Field("id") int id) {
		// Forwarded unchanged; getRenyuan's stored copy stays until a later successful fetch.
		return api.postrenyuanmod(uname, utel,unum,uid,id);
	}
}
