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
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface ApiService {

	// //////////地址////////////
	/**
	 * 得到地址
	 */
	@GET("/api/address2.php?act=list")
	ApiResponse<Address> getAddress(@Query("uid") int uid);

	/**
	 * 创建地址
	 * 
	 * @param uname
	 * @param mobile
	 * @param address
	 * @return
	 */
	@FormUrlEncoded
	@POST("/api/address2.php?act=address")
	ApiResponse<Address> postaddress(@Field("uname") String uname,
			@Field("mobile") String mobile, @Field("address") String address,
			@Field("address2") String address2, @Field("uid") int uid);

	/**
	 * 修改地址
	 * 
	 * @param uname
	 * @param mobile
	 * @param address
	 * @return
	 */
	@FormUrlEncoded
	@POST("/api/address2.php?act=addressmod")
	ApiResponse<Address> postaddressmod(@Field("uname") String uname,
			@Field("mobile") String mobile, @Field("address") String address,
			@Field("address2") String address2, @Field("uid") int uid,
			@Field("id") int id);

	/**
	 * 删除地址
	 * 
	 * @param id
	 * @return
	 */
	@FormUrlEncoded
	@POST("/api/address2.php?act=addressdel")
	ApiResponse<Address> deladdress(@Field("id") int id);

	/**
	 * 得到配置
	 * 
	 * @return
	 */
	@GET("/api/index2.php?act=config")
	ApiResponse<Config> getConfig();

	/**
	 * 得到我的仓库列表
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param uid
	 * @return
	 */
	@GET("/api/tuan2.php?act=mycang")
	ApiResponse<Cang> getCang(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("uid") int uid);

	/**
	 * 获得仓库图片详细信息
	 * 
	 * @param id
	 * @param uid
	 * @return
	 */
	@GET("/api/tuan2.php?act=viewcar")
	ApiResponse<Car> getCar(@Query("id") int id, @Query("uid") int uid);

	/**
	 * 得到仓库图片
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param cid
	 * @param k
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=carlist")
	ApiResponse<Car> getCar(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("cid") int cid,
			@Query("k") String k, @Query("c") String c);

	/**
	 * 得到产品
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param sid
	 * @param cid
	 * @param k
	 * @param uid
	 * @param flag
	 * @param latitude
	 * @param lontitude
	 * @param mkey
	 * @param price
	 * @param order
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=listchanpin")
	ApiResponse<Product> getChanpin(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("sid") int sid,
			@Query("cid") int cid, @Query("k") String k,
			@Query("uid") int uid, @Query("flag") int flag,
			@Query("latitude") String latitude,
			@Query("lontitude") String lontitude, @Query("mkey") String mkey,
			@Query("mprice") int price, @Query("morder") int order,
			@Query("c") String c);

	/**
	 * 获得产品的详细信息
	 * 
	 * @param id
	 * @return
	 */
	@GET("/api/tuan2.php?act=viewchanpin")
	ApiResponse<Product> getChanpin(@Query("id") int id);

	/**
	 * 得到银行卡
	 * 
	 * @param uid
	 * @return
	 */
	@GET("/api/tuan2.php?act=getbanks")
	ApiResponse<Banks> getBanks(@Query("uid") int uid);

	/**
	 * 得到车辆
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param uid
	 * @param k
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=chelianglist")
	ApiResponse<Cheliang> getCheliang(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("uid") int uid,
			@Query("k") String k, @Query("c") String c);

	/**
	 * 得到车险
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param cid
	 * @param k
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=chexianlist")
	ApiResponse<Chexian> getChexian(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("cid") int cid,
			@Query("k") String k, @Query("c") String c);

	/**
	 * 得到家庭成员列表
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param oid
	 * @param uid
	 * @return
	 */
	@GET("/api/tuan2.php?act=familylist")
	ApiResponse<Family> getFamily(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("oid") int oid,
			@Query("uid") int uid);

	/**
	 * 得到广告核算
	 * 
	 * @param uid
	 * @param dian
	 * @param day
	 * @param hongbao
	 * @param adtype
	 * @return
	 */
	@GET("/api/tuan2.php?act=gethesuan")
	ApiResponse<HeSuan> getHesuan(@Query("uid") int uid,
			@Query("dian") String dian, @Query("day") String day,
			@Query("hongbao") String hongbao, @Query("adtype") String adtype);

	/**
	 * 我的红包积分
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param uid
	 * @param flag
	 * @param leibie
	 * @return
	 */
	@GET("/api/tuan2.php?act=myhongbao")
	ApiResponse<Hongbao> getHongbaoMy(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("uid") int uid,
			@Query("flag") int flag, @Query("leibie") String leibie);

	/**
	 * 得到积分
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param uid
	 * @param k
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=integrallist")
	ApiResponse<Integral> getIntegral(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("uid") int uid,
			@Query("k") String k, @Query("c") String c);

	/**
	 * 得到记录
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param uid
	 * @param k
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=jilulist")
	ApiResponse<Jilu> getJilu(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("uid") int uid,
			@Query("k") String k, @Query("c") String c);

	/**
	 * 得到门店列表
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param cid
	 * @param k
	 * @param c
	 * @param flag
	 * @param uid
	 * @param latitude
	 * @param lontitude
	 * @return
	 */
	@GET("/api/tuan2.php?act=mendianlist")
	ApiResponse<Mendian> getMendian(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("cid") int cid,
			@Query("k") String k, @Query("c") String c,
			@Query("flag") int flag, @Query("uid") int uid,
			@Query("latitude") String latitude,
			@Query("lontitude") String lontitude);

	/**
	 * 得到门店详情
	 * 
	 * @param id
	 * @param uid
	 * @return
	 */
	@GET("/api/address2.php?act=mendianview")
	ApiResponse<Mendian> getMendian(@Query("id") int id, @Query("uid") int uid);

	/**
	 * 得到订单
	 * 
	 * @param id
	 * @return
	 */
	@GET("/api/tuan2.php?act=ordersview")
	ApiResponse<Orders> getOrders(@Query("id") int id);

	/**
	 * 得到订单
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param flag
	 * @param uid
	 * @param ztype
	 * @return
	 */
	@GET("/api/tuan2.php?act=orderslist")
	ApiResponse<Orders> getOrders(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("flag") int flag,
			@Query("uid") int uid, @Query("ztype") int ztype);

	/**
	 * 得到车辆订单
	 * 
	 * @param id
	 * @return
	 */
	@GET("/api/address2.php?act=orderscheview")
	ApiResponse<Ordersche> getOrdersche(@Query("id") int id);

	/**
	 * 得到车辆订单
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param flag
	 * @param uid
	 * @param ztype
	 * @return
	 */
	@GET("/api/tuan2.php?act=orderschelist")
	ApiResponse<Ordersche> getOrdersche(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("flag") int flag,
			@Query("uid") int uid, @Query("ztype") int ztype);

	/**
	 * 得到线路订单
	 * 
	 * @param id
	 * @return
	 */
	@GET("/api/tuan2.php?act=ordersxlview")
	ApiResponse<Ordersxl> getOrdersxl(@Query("id") int id);

	/**
	 * 得到线路订单
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param flag
	 * @param uid
	 * @param ztype
	 * @return
	 */
	@GET("/api/tuan2.php?act=ordersxllist")
	ApiResponse<Ordersxl> getOrdersxl(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("flag") int flag,
			@Query("uid") int uid, @Query("ztype") int ztype);

	/**
	 * 得到线路项目订单
	 * 
	 * @param id
	 * @return
	 */
	@GET("/api/address2.php?act=ordersxmview")
	ApiResponse<Ordersxm> getOrdersxm(@Query("id") int id);

	/**
	 * 得到线路项目订单
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param flag
	 * @param uid
	 * @param ztype
	 * @return
	 */
	@GET("/api/tuan2.php?act=ordersxmlist")
	ApiResponse<Ordersxm> getOrdersxm(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("flag") int flag,
			@Query("uid") int uid, @Query("ztype") int ztype);

	/**
	 * 得到预约订单
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param flag
	 * @param uid
	 * @return
	 */
	@GET("/api/tuan2.php?act=yuyueslist2")
	ApiResponse<Orders> getSOrders(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("flag") int flag,
			@Query("uid") int uid);

	/**
	 * 得到评价
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param cid
	 * @param xid
	 * @param k
	 * @param c
	 * @param uid
	 * @return
	 */
	@GET("/api/tuan2.php?act=pingjialist")
	ApiResponse<Pingjia> getPingjia(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("cid") int cid,
			@Query("xid") int xid, @Query("k") String k, @Query("c") String c,
			@Query("uid") int uid);

	/**
	 * 得到评论
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param sid
	 * @param uid
	 * @param stype
	 * @return
	 */
	@GET("/api/tuan2.php?act=mypinglun")
	ApiResponse<Pinglun> getPinglun(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("uid") int uid,
			@Query("sid") int sid, @Query("stype") int stype);

	/**
	 * 得到相应的产品
	 * 
	 * @param id
	 * @param uid
	 * @param flag
	 * @return
	 */
	@GET("/api/tuan2.php?act=viewproduct")
	ApiResponse<Product> getProduct(@Query("id") int id,
			@Query("flag") int flag, @Query("uid") int uid);

	/**
	 * 得到产品
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param sid
	 * @param cid
	 * @param k
	 * @param uid
	 * @param flag
	 * @param latitude
	 * @param lontitude
	 * @param mkey
	 * @param price
	 * @param order
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=list")
	ApiResponse<Product> getProduct(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("sid") int sid,
			@Query("cid") int cid, @Query("k") String k,
			@Query("uid") int uid, @Query("flag") int flag,
			@Query("latitude") String latitude,
			@Query("lontitude") String lontitude, @Query("mkey") String mkey,
			@Query("mprice") int price, @Query("morder") int order,
			@Query("c") String c);

	/**
	 * 得到产品
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param sid
	 * @param cid
	 * @param k
	 * @param uid
	 * @param flag
	 * @param s
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=listproduct")
	ApiResponse<Product> getProduct(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("sid") int sid,
			@Query("cid") int cid, @Query("k") String k,
			@Query("uid") int uid, @Query("flag") int flag,
			@Query("s") String s, @Query("c") String c, @Query("p") String page,
			@Query("cn") String cn);

	/**
	 * 得到热门产品
	 * 
	 * @param flag
	 * @return
	 */
	@GET("/api/tuan2.php?act=listproducthot")
	ApiResponse<Product> getProducthot(@Query("flag") int flag);

	/**
	 * 得到热门产品
	 * 
	 * @return
	 */
	@GET("/api/tuan2.php?act=listproducthot3")
	ApiResponse<Product> getProducthot3(@Query("flag") int flag);

	/**
	 * 得到热门产品
	 * 
	 * @return
	 */
	@GET("/api/tuan2.php?act=listproducthot2")
	ApiResponse<Product> getProducthot2(@Query("flag") int flag);

	/**
	 * 得到相应的分享图片
	 * 
	 * @param id
	 * @param latitude
	 * @param lontitude
	 * @return
	 */
	@GET("/api/tuan2.php?act=viewguanggao")
	ApiResponse<Guanggao> getGuanggao(@Query("id") int id,
			@Query("latitude") String latitude,
			@Query("lontitude") String lontitude);

	/**
	 * 得到分享图片列表
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param sid
	 * @param cid
	 * @param k
	 * @param uid
	 * @param flag
	 * @param latitude
	 * @param lontitude
	 * @param ggfl
	 * @return
	 */
	@GET("/api/tuan2.php?act=listguanggao")
	ApiResponse<Guanggao> getGuanggao(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("sid") int sid,
			@Query("cid") int cid, @Query("k") String k,
			@Query("uid") int uid, @Query("flag") int flag,
			@Query("latitude") String latitude,
			@Query("lontitude") String lontitude, @Query("ggfl") String ggfl);

	/**
	 * 得到退款列表
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param cid
	 * @param uid
	 * @return
	 */
	@GET("/api/tuan2.php?act=newslist2")
	ApiResponse<Refund> getRefund(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("cid") int cid,
			@Query("uid") int uid);

	/**
	 * 得到我的钱包
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param uid
	 * @param flag
	 * @param f
	 * @return
	 */
	@GET("/api/tuan2.php?act=myqianbao")
	ApiResponse<Qianbao> getQianbaoMy(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("uid") int uid,
			@Query("flag") int flag, @Query("f") int f);

	/**
	 * 得到我的钱包
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param uid
	 * @param flag
	 * @param f
	 * @param year
	 * @return
	 */
	@GET("/api/tuan2.php?act=myqianbaot")
	ApiResponse<Qianbao> getQianbaoT(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("uid") int uid,
			@Query("flag") int flag, @Query("f") int f,
			@Query("year") String year);

	/**
	 * 得到人员
	 * 
	 * @param uid
	 * @return
	 */
	@GET("/api/tuan2.php?act=renyuanlist")
	ApiResponse<Renyuan> getRenyuan(@Query("uid") int uid);

	/**
	 * 得到相应的shang
	 * 
	 * @param id
	 * @return
	 */
	@GET("/api/tuan2.php?act=shangview")
	ApiResponse<Shang> getShang(@Query("id") int id);

	/**
	 * 得到Shang Page
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param cid
	 * @param stype
	 * @param k
	 * @param uid
	 * @param latitude
	 * @param lontitude
	 * @param mkey
	 * @param price
	 * @param order
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=listshang")
	ApiResponse<Shang> getShang(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("cid") int cid,
			@Query("stype") int stype, @Query("k") String k,
			@Query("uid") int uid, @Query("latitude") String latitude,
			@Query("lontitude") String lontitude, @Query("mkey") String mkey,
			@Query("mprice") int price, @Query("morder") int order,
			@Query("c") String c);

	/**
	 * 得到Shangkan列表
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param flag
	 * @param uid
	 * @param gid
	 * @return
	 */
	@GET("/api/tuan2.php?act=listshangkan")
	ApiResponse<Shangkan> getShangkan(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("flag") int flag,
			@Query("uid") int uid, @Query("gid") int gid);

	/**
	 * 得到订单
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param flag
	 * @param uid
	 * @return
	 */
	@GET("/api/tuan2.php?act=orderslist")
	ApiResponse<Orders2> getShopListOrders(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("flag") int flag,
			@Query("uid") int uid);

	/**
	 * 得到提现记录
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param flag
	 * @param uid
	 * @return
	 */
	@GET("/api/tuan2.php?act=tixianlist")
	ApiResponse<Tixian> getTixian(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("flag") int flag,
			@Query("uid") int uid);

	/**
	 * 得到详细的新闻列表
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param cid
	 * @param k
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=newslist")
	ApiResponse<News> getNews(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("cid") int cid,
			@Query("k") String k, @Query("c") String c);

	/**
	 * 得到新闻内容
	 * 
	 * @param id
	 * @param uid
	 * @return
	 */
	@GET("/api/tuan2.php?act=viewnewsdetail")
	ApiResponse<News> getNews(@Query("id") int id, @Query("uid") int uid);

	/**
	 * 问答列表
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param cid
	 * @param k
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=wendalist")
	ApiResponse<Wenda> getWenda(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("cid") int cid,
			@Query("k") String k, @Query("c") String c);

	/**
	 * 得到项目
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param uid
	 * @param k
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=xiangmulist")
	ApiResponse<Xiangmu> getXiangmu(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("uid") int uid,
			@Query("k") String k, @Query("c") String c);

	/**
	 * 得到线路详情
	 * 
	 * @param id
	 * @param uid
	 * @return
	 */
	@GET("/api/tuan2.php?act=viewxianlu")
	ApiResponse<Xianlu> getXianlu(@Query("id") int id, @Query("uid") int uid);

	/**
	 * 项目线路
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param sid
	 * @param cid
	 * @param k
	 * @param uid
	 * @param flag
	 * @param s
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=listxianlu")
	ApiResponse<Xianlu> getXianlu(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("sid") int sid,
			@Query("cid") int cid, @Query("k") String k,
			@Query("uid") int uid, @Query("flag") int flag,
			@Query("s") String s, @Query("c") String c, @Query("p") String page,
			@Query("cn") String cn);

	/**
	 * 获得险种
	 * 
	 * @param uid
	 * @return
	 */
	@GET("/api/tuan2.php?act=getxianzhong")
	ApiResponse<Xianzhong> getXianzhong(@Query("uid") int uid);

	/**
	 * 得到佣金
	 * 
	 * @param uid
	 * @return
	 */
	@GET("/api/index2.php?act=yongjin")
	ApiResponse<Yongjin> getYongjin(@Query("uid") int uid);

	/**
	 * 得到优惠券Page
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param sid
	 * @param cid
	 * @param k
	 * @param mkey
	 * @param price
	 * @param order
	 * @param uid
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=youhuilist")
	ApiResponse<Youhui> getYouhui(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("sid") int sid,
			@Query("cid") int cid, @Query("k") String k,
			@Query("mkey") String mkey, @Query("mprice") int price,
			@Query("morder") int order, @Query("uid") int uid,
			@Query("c") String c);

	/**
	 * 优惠券
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param uid
	 * @param flag
	 * @param leibie
	 * @return
	 */
	@GET("/api/tuan2.php?act=myyouhui")
	ApiResponse<Youhui> getYouhuiMy(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("uid") int uid,
			@Query("flag") int flag, @Query("leibie") String leibie);

	/**
	 * 获得优惠券
	 * 
	 * @param pageIndex
	 * @param pageSize
	 * @param uid
	 * @param k
	 * @param c
	 * @return
	 */
	@GET("/api/tuan2.php?act=youhuiquanlist")
	ApiResponse<Youhuiquan> getYouhuiquan(@Query("pageIndex") int pageIndex,
			@Query("PageSize") int pageSize, @Query("uid") int uid,
			@Query("k") String k, @Query("c") String c);

	/**
	 * 得到用户
	 * 
	 * @param uid
	 * @return
	 */
	@GET("/api/tuan2.php?act=getuser")
	ApiResponse<User> getUser(@Query("uid") int uid);

	/**
	 * 得到用户余额
	 * 
	 * @param uid
	 * @return
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=user_balance")
	void getUserMoneyAsync(@Field("uid") int uid,
			Callback<ApiResponse<Money>> callback);

	/******************************** WebLink **************************************************/
	/**
	 * 获得所有的网页
	 * 
	 * @return
	 */
	@GET("/android_service.ashx?action=rec_catalogs")
	ApiResponse<App> getApps();

	/*********************** CATALOG ************************/
	/**
	 * 获得所有的章
	 */
	@GET("/android_service.ashx?action=read_knowledge")
	ApiResponse<Catalog> getCatalogs();

	/**
	 * 得到基础知识
	 * 
	 */
	@GET("/android_service.ashx?action=read_knowledge")
	ApiResponse<Knowledge> getBasicKnowledges(@Query("p") int page,
			@Query("pagesize") int pagesize);

	/******************************** Course **************************************************/
	@GET("/android_service.ashx?action=read_course_details")
	ApiResponse<Course> getCourse(@Query("id") int id);

	/******************************** ExpandCourse **************************************************/
	/**
	 * 得到扩展课程
	 * 
	 * @param page
	 *            页码
	 * @param pagesize
	 *            页面大小
	 * @param cid
	 * @return
	 */
	@GET("/api/tuan2.php?act=list")
	ApiResponse<ExpandCourse> getExpandCourse(@Query("pageIndex") int page,
			@Query("PageSize") int pagesize, @Query("cid") int cid);

	/**
	 * 浏览是否已经购买课程
	 * 
	 * @param uid
	 * @param id
	 * @param callback
	 */
	@GET("/android_service.ashx?action=user_is_buy")
	void checkUserIsBuyCourseAsync(@Query("uid") int uid, @Query("id") int id,
			Callback<ApiResponse<Void>> callback);

	/**
	 * 浏览是否已经购买课程
	 * 
	 * @param uid
	 * @param id
	 * @return
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=user_is_buy")
	ApiResponse<Void> checkUserIsBuyCourse(@Field("uid") int uid,
			@Field("id") int id);

	/******************************** 购买课程接口 **************************************************/
	/**
	 * 购买课程
	 * 
	 * @param uid
	 * @param id
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=buy_courses")
	void buyCourseAsync(@Field("uid") int uid, @Field("id") int id,
			Callback<ApiResponse<Void>> callback);

	/******************************** Knowledge **************************************************/
	/**
	 * 搜索知识
	 * 
	 * @param page
	 *            页码
	 * @param pagesize
	 *            页大小
	 * @param k
	 *            关键字
	 * @param id
	 *            章id
	 * @return
	 */
	@GET("/android_service.ashx?action=search3")
	ApiResponse<Knowledge> searchBasicKnowledges(@Query("p") int page,
			@Query("pagesize") int pagesize, @Query("K") String k,
			@Query("id") int id);

	/**
	 * 搜索课程
	 * 
	 * @param page
	 *            页码
	 * @param pagesize
	 *            页大小
	 * @param k
	 *            关键字
	 * @param id
	 *            章id
	 * @return
	 */
	@GET("/android_service.ashx?action=search2")
	ApiResponse<ExpandCourse> searchExpandCourses(@Query("p") int page,
			@Query("pagesize") int pagesize, @Query("K") String k,
			@Query("id") int id);

	/**
	 * 搜索基础的课程
	 * 
	 * @param page
	 * @param pagesize
	 * @param k
	 * @param id
	 * @return
	 */
	@GET("/android_service.ashx?action=search1")
	ApiResponse<ExpandCourse> searchMainCourses(@Query("p") int page,
			@Query("pagesize") int pagesize, @Query("K") String k,
			@Query("id") int id);

	/**
	 * 得到用户喜欢的基础知识
	 * 
	 * @param uid
	 *            用户id
	 * @param page
	 *            页数
	 * @param pagesize
	 *            页大小
	 */
	@GET("/android_service.ashx?action=read_knowledge_user")
	ApiResponse<Knowledge> getLikeKnowledge(@Query("uid") int uid,
			@Query("p") int page, @Query("pagesize") int pagesize);

	/**
	 * 喜欢基础知识
	 * 
	 * @param uid
	 * @param id
	 * @return
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=user_fav_kb")
	ApiResponse<Void> likeBasicKnowledge(@Field("uid") int uid,
			@Field("id") int id);

	/************************** SECTION LIKE ***********************************/
	/**
	 * 喜欢章节
	 * 
	 * @param uid
	 *            用户id
	 * @param id
	 *            基础知识的id
	 * @param sid
	 * @return
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=fav_sec")
	ApiResponse<Void> likeSection(@Field("uid") int uid, @Field("id") int id,
			@Field("sid") int sid);

	/**
	 * 得到喜欢章节
	 * 
	 * @param uid
	 * @param id
	 * @return
	 */
	@GET("/android_service_ex.ashx?action=fav_read")
	ApiResponse<SectionLike> getLikeSections(@Query("uid") int uid,
			@Query("id") int id);

	/******************************** USER **************************************************/
	/**
	 * 登录
	 * 
	 * @param uid
	 * @param pwd
	 * @return
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=login")
	ApiResponse<User> login(@Field("uid") String uid, @Field("pw") String pwd);

	/**
	 * qq登录
	 * 
	 * @param uid
	 * @param name
	 * @param imgUrl
	 * @param callback
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=qq_a_l")
	void qqLogin(@Field("uid") String uid, @Field("name") String name,
			@Field("imgurl") String imgUrl, Callback<ApiResponse<User>> callback);

	/**
	 * 修改密码
	 * 
	 * @param name
	 * @param oPwd
	 * @param nPwd
	 * @return
	 */
	@FormUrlEncoded
	@POST("/api/address2.php?act=change-pw")
	ApiResponse<Void> changePwd(@Field("pid") String name,
			@Field("opw") String oPwd, @Field("npw") String nPwd);

	/**
	 * 注册
	 * 
	 * @param name
	 * @param pwd
	 * @param company
	 * @param address
	 * @param uname
	 * @param uid
	 * @param type
	 * @param pic
	 * @param jiegou
	 * @return
	 */
	@FormUrlEncoded
	@POST("/api/tuan2.php?act=register")
	ApiResponse<User> register(@Field("phone") String name,
			@Field("pwd") String pwd, @Field("company") String company,
			@Field("address") String address, @Field("uname") String uname,
			@Field("uid") int uid, @Field("type") int type,
			@Field("pic") String pic, @Field("jiegou") String jiegou);

	/**
	 * 找回密码
	 * 
	 * @param name
	 * @param pw
	 * @return
	 */
	@FormUrlEncoded
	@POST("/api/address2.php?act=findpwd")
	ApiResponse<ApiRegisterResponse> findpwd(@Field("uid") String name,
			@Field("pw") String pw);

	/**
	 * 更新用户信息
	 * 
	 * @param uid
	 * @param name
	 * @param mobile
	 * @param address
	 */
	@FormUrlEncoded
	@POST("/api/address2.php?act=change")
	ApiResponse<User> updateProfile(@Field("uid") int uid,
			@Field("name") String name, @Field("mobile") String mobile,
			@Field("address") String address);

	// ********************************THINK************************************************
	/**
	 * 得到学习心得
	 * 
	 * @param page
	 * @param pagesize
	 * @param queryMap
	 * @return
	 */
	@GET("/android_service.ashx?action=read_notes")
	ApiResponse<Think> getThinks(@Query("p") int page,
			@Query("pagesize") int pagesize, @QueryMap Map<String, String> queryMap);

	/**
	 * 发表学习心得评论
	 * 
	 * @param id
	 * @param sid
	 * @param parentid
	 * @param intro
	 * @param uid
	 *            用户id
	 * @param t
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=notes_post")
	ApiResponse<Void> publishThinkComment(@Field("id") int id,
			@Field("sid") String sid, @Field("parentid") String parentid,
			@Field("intro") String intro, @Field("uid") int uid,
			@Field("t") int t);

	/**
	 * 发表学习心得
	 * 
	 * @param id
	 * @param uid
	 * @param sid
	 * @param times
	 * @param intro
	 *            内容
	 * @param isopen
	 *            是否打开（显示或者不显示）
	 * @param t
	 */
	@FormUrlEncoded
	@POST("/android_service.ashx?action=notes_post")
	ApiResponse<Think> publishThinking(@Field("id") int id,
			@Field("uid") int uid, @Field("sid") int sid,
			@Field("times") int times, @Field("intro") String intro,
			@Field("isopen") int isopen, @Field("t") int t);

	/**
	 * 得到学习心得评论
	 * 
	 * @param page
	 *            页码
	 * @param pagesize
	 * @param parentid
	 * @return
	 */
	@GET("/android_service_ex.ashx?action=note_comments")
	ApiResponse<ThinkComment> getThinkComments(@Query("p") int page,
			@Query("pagesize") int pagesize, @Query("parentid") String parentid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=order")
	ApiResponse<Orders> postorder(@Field("uid") int uid,
			@Field("zids") String zids, @Field("znums") String znums,
			@Field("zprice") String zprice, @Field("zprice2") String zprice2,
			@Field("score") String score, @Field("zscore") int zscore,
			@Field("rid") int rid, @Field("coupon_id") int coupon_id,
			@Field("paymet") int paymet);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=order2")
	ApiResponse<Orders2> postorder2(@Field("uname") String uname,
			@Field("mobile") String mobile, @Field("address") String address,
			@Field("content") String content, @Field("ztype") int ztype,
			@Field("zids") String zids, @Field("znums") String znums,
			@Field("totalPrice") String totalPrice,
			@Field("jhtype") String jhtype, @Field("guige") String guige,
			@Field("pinlei") String pinlei, @Field("uid") int uid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postgadd")
	ApiResponse<Common> postgadd(@Field("ordernum") String ordernum,
			@Field("adarea") String adarea, @Field("adarea2") String adarea2,
			@Field("admi") String admi, @Field("adtime") String adtime,
			@Field("adtype") String adtype, @Field("content") String content,
			@Field("adprice") String adprice, @Field("uid") int uid,
			@Field("pic") String pic, @Field("hbprice") String hbprice,
			@Field("hbtype") String hbtype, @Field("adggfl") String adggfl,
			@Field("adtitle") String adtitle, @Field("adtel") String adtel);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postgadd2")
	ApiResponse<Common> postgadd2(@Field("tid") int tid, @Field("id") int id,
			@Field("content") String content, @Field("uid") int uid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=yongjintx")
	ApiResponse<YonjinTX> postyongjin(@Field("uname") String uname,
			@Field("bank") String bank, @Field("bankno") String bankno,
			@Field("price") String price, @Field("uid") int uid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postbank")
	ApiResponse<Common> postbank(@Field("uname") String uname,
			@Field("bank") String bank, @Field("bankno") String bankno,
			@Field("bankarea") String bankarea,
			@Field("bankbranch") String bankbranch, @Field("uid") int uid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postfankui")
	ApiResponse<Common> postfankui(@Field("shuoming") String shuoming,
			@Field("uid") int uid);

	@FormUrlEncoded
	@POST("/api/address2.php?act=order2do")
	ApiResponse<Orders2> order2do(@Field("id") int id, @Field("flag") int flag);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=shoucang")
	ApiResponse<Common> shoucang(@Field("id") int id, @Field("uid") int uid,
			@Field("flag") int flag, @Field("type") int type);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=setcang")
	ApiResponse<Common> setcang(@Field("id") int id, @Field("uid") int uid,
			@Field("type") int type);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=tuiorder")
	ApiResponse<Common> tuiorder(@Field("id") int id);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=setorder")
	ApiResponse<Common> setorder(@Field("id") int id, @Field("flag") int flag);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postpinglun")
	ApiResponse<Common> postpinglun(@Field("rate") float rate,
			@Field("comment") String comment, @Field("picpath") String picpath,
			@Field("uid") int uid, @Field("oid") int oid, @Field("pid") int pid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=pinglundel")
	ApiResponse<Pinglun> delpinglun(@Field("id") int id);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=shoucangdel")
	ApiResponse<Common> delshoucang(@Field("id") int id,
			@Field("uid") int uid, @Field("typeid") int typeid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=zhuanqianbao")
	ApiResponse<Common> zhuanqianbao(@Field("price") String price,
			@Field("tel") String tel, @Field("uid") int uid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=youhuimod")
	ApiResponse<Youhui> youhuimod(@Field("id") int id, @Field("uid") int uid,
			@Field("pwd") String pwd);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=setyouhuiquan")
	ApiResponse<Common> setyouhuiquan(@Field("id") int id);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postyouhui")
	ApiResponse<Common> postyouhui(@Field("spggsel") String spggsel,
			@Field("yhmoban") String yhmoban, @Field("price") String price,
			@Field("shuoming") String shuoming, @Field("yxdate") String yxdate,
			@Field("uid") int uid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=posthongbao")
	ApiResponse<Common> posthongbao(@Field("spggsel") String spggsel,
			@Field("hbprice") String hbprice, @Field("hbtype") String hbtype,
			@Field("uid") int uid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=zhuanyouhui")
	ApiResponse<Common> zhuanyouhui(@Field("id") int id,
			@Field("tel") String tel);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postshangkan")
	ApiResponse<Common> postshangkan(@Field("ggti") String ggti,
			@Field("shuoming") String shuoming, @Field("uid") int uid,
			@Field("pic") String pic, @Field("gid") int gid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=modyouhui")
	ApiResponse<Common> modyouhui(@Field("id") int id);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=modxiangmu")
	ApiResponse<Common> modxiangmu(@Field("id") int id,
			@Field("title") String title, @Field("price") String price,
			@Field("uid") int uid, @Field("mendianid") int mendianid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=sjxiangmu")
	ApiResponse<Common> sjxiangmu(@Field("id") int id, @Field("flag") int flag);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=sentxx")
	ApiResponse<Common> sentxx(@Field("ordernum") String ordernum);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postPinglun")
	ApiResponse<Pinglun> postPinglun(@Field("content") String content,
			@Field("stype") int stype, @Field("sid") int sid,
			@Field("uid") int uid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postCommon")
	ApiResponse<Common> postCommon(@Field("flag") int flag,
			@Field("stype") int stype, @Field("id") int id,
			@Field("uid") int uid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postCommon")
	ApiResponse<Common> postCommon2(@Field("flag") int flag,
			@Field("stype") int stype, @Field("ids") String ids,
			@Field("id") int id, @Field("uid") int uid);

	@FormUrlEncoded
	@POST("/api/cheliang2.php?act=ordersxmadd")
	ApiResponse<Common> postOrdersxm(@Field("uid") int uid,
			@Field("mendianid") int mendianid, @Field("xiangmuid") int xiangmuid,
			@Field("zprice") String zprice);

	@FormUrlEncoded
	@POST("/api/cheliang2.php?act=orderscheadd")
	ApiResponse<Ordersche> postOrdersche(@Field("uid") int uid,
			@Field("fenqi") int fenqi, @Field("uname") String uname,
			@Field("mobile") String mobile, @Field("tbriqi") String tbriqi,
			@Field("zprice") String zprice, @Field("content") String content,
			@Field("xianzhong") String xianzhong, @Field("ttype") int ttype,
			@Field("chexianid") int chexianid);

	@FormUrlEncoded
	@POST("/api/cheliang2.php?act=cheliangadd")
	ApiResponse<Common> postCheliang(@Field("id") int id,
			@Field("uid") int uid, @Field("owner") String owner,
			@Field("chehao") String chehao, @Field("model") String model,
			@Field("chesbdh") String chesbdh,
			@Field("enginenum") String enginenum,
			@Field("chepicpath") String chepicpath,
			@Field("jzpicpath") String jzpicpath);

	@FormUrlEncoded
	@POST("/api/cheliang2.php?act=mendianadd")
	ApiResponse<Common> postMendian(@Field("uid") int uid,
			@Field("title") String title, @Field("address") String address,
			@Field("tel") String tel, @Field("people") String people,
			@Field("yyzzpicpath") String yyzzpicpath,
			@Field("sfzpicpath") String sfzpicpath);

	@FormUrlEncoded
	@POST("/api/pic2.php")
	ApiResponse<News> postnews(@Field("title") String title,
			@Field("pic") String pic, @Field("cid") int cid,
			@Field("price") String price, @Field("mobile") String mobile);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=postYuyue")
	ApiResponse<Orders> postYuyue(@Field("uid") int uid,
			@Field("addtime") String addtime, @Field("zid") String zid,
			@Field("id") int id, @Field("cid") int cid,
			@Field("price") String price, @Field("ztype") int ztype);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=renyuan")
	ApiResponse<Renyuan> postrenyuan(@Field("uname") String uname,
			@Field("utel") String utel, @Field("unum") String unum,
			@Field("uid") int uid);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=renyuanmod")
	ApiResponse<Renyuan> postrenyuanmod(@Field("uname") String uname,
			@Field("utel") String utel, @Field("unum") String unum,
			@Field("uid") int uid, @Field("id") int id);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=renyuandel")
	ApiResponse<Renyuan> delrenyuan(@Field("id") int id);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=delxiangmu")
	ApiResponse<Common> delxiangmu(@Field("id") int id);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=delorder")
	ApiResponse<Common> delorder(@Field("id") int id);

	@FormUrlEncoded
	@POST("/api/tuan2.php?act=eva_del")
	ApiResponse<Common> deleva(@Field("id") int id, @Field("uid") int uid);

}
