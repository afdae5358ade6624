/*
 * Declares the backend HTTP API as a Retrofit interface, so a Retrofit instance can generate its
 * implementation. Nearly every method is a POST whose single argument is serialized into the
 * request body through @Body, and which returns an RxJava Observable of BaseResponse wrapping the
 * typed payload. With the RxJava call adapter, such an Observable is cold, so nothing is sent
 * until a subscriber attaches. Relative paths resolve against the base URL of the Retrofit
 * instance, while the three multipart upload methods use absolute URLs and so ignore it;
 * getRemoteVersion and download instead take their whole URL from the @Url argument. download is
 * the one method that returns Call<ResponseBody>: the caller must execute or enqueue it and reads
 * the raw body, which BaseResponse does not wrap.
 */
package com.example.phoenixant.base.http;

import com.example.phoenixant.model.ActivateStatusRequest;
import com.example.phoenixant.model.ActivateStatusResponse;
import com.example.phoenixant.model.AddEmployeeRequest;
import com.example.phoenixant.model.AddEmployeeResponse;
import com.example.phoenixant.model.AddStoreRequest;
import com.example.phoenixant.model.AliAuthPayRequest;
import com.example.phoenixant.model.AliAuthPayResponse;
import com.example.phoenixant.model.AlipayQueryRequest;
import com.example.phoenixant.model.AlipayQueryResponse;
import com.example.phoenixant.model.AuthCodeRequest;
import com.example.phoenixant.model.BankDataResponseBody;
import com.example.phoenixant.model.BaseResponse;
import com.example.phoenixant.model.BindCloudAudioRequest;
import com.example.phoenixant.model.BindFaceDeviceRequest;
import com.example.phoenixant.model.BindIntelligentBoxRequest;
import com.example.phoenixant.model.BindPosRequest;
import com.example.phoenixant.model.BindStoreRequest;
import com.example.phoenixant.model.BindSuperQrcodeCodeRequest;
import com.example.phoenixant.model.BindSuperQrcodeRecordRequest;
import com.example.phoenixant.model.BindSuperQrcodeRecordResponse;
import com.example.phoenixant.model.BindYintuBoxRequest;
import com.example.phoenixant.model.ChangeCardRequest;
import com.example.phoenixant.model.CheckAddressRequest;
import com.example.phoenixant.model.CheckAuthCodeRequest;
import com.example.phoenixant.model.CheckCloudStatusRequest;
import com.example.phoenixant.model.CheckCloudStatusResponse;
import com.example.phoenixant.model.CheckEmployeeRequest;
import com.example.phoenixant.model.CloudPayRegisterRequest;
import com.example.phoenixant.model.CreateQrcodeRequest;
import com.example.phoenixant.model.CreateQrcodeResponse;
import com.example.phoenixant.model.CreateSuperQrcodeRequest;
import com.example.phoenixant.model.CreateSuperQrcodeResponse;
import com.example.phoenixant.model.DeleteEmployeeRequest;
import com.example.phoenixant.model.DeleteStoreRequest;
import com.example.phoenixant.model.DeviceQuantityRequest;
import com.example.phoenixant.model.DeviceQuantityResponse;
import com.example.phoenixant.model.DeviceRequest;
import com.example.phoenixant.model.DeviceResponse;
import com.example.phoenixant.model.EditBoxStoreRequest;
import com.example.phoenixant.model.EditCloudAudioStoreRequest;
import com.example.phoenixant.model.EditEmployeeRoleRequest;
import com.example.phoenixant.model.EmployeeInsideOrderRequest;
import com.example.phoenixant.model.EmployeeListByStoreRequest;
import com.example.phoenixant.model.EmployeeListRequest;
import com.example.phoenixant.model.EmployeePermissionRequest;
import com.example.phoenixant.model.EmployeeResponse;
import com.example.phoenixant.model.FaceDeviceStatusRequest;
import com.example.phoenixant.model.FaceDeviceStatusResponse;
import com.example.phoenixant.model.FaceRegisterRequest;
import com.example.phoenixant.model.FileInfo;
import com.example.phoenixant.model.ForgetPwdRequest;
import com.example.phoenixant.model.GuestRequest;
import com.example.phoenixant.model.GuestResponse;
import com.example.phoenixant.model.HomeDialogResponse;
import com.example.phoenixant.model.HuabaiFileInfo;
import com.example.phoenixant.model.HuabaiStage;
import com.example.phoenixant.model.IntelligentBoxStatusRequest;
import com.example.phoenixant.model.IntelligentBoxStatusResponse;
import com.example.phoenixant.model.LastTradeRequest;
import com.example.phoenixant.model.LastTradeResponse;
import com.example.phoenixant.model.LoginRecordRequest;
import com.example.phoenixant.model.LoginRecordResponse;
import com.example.phoenixant.model.LoginRequest;
import com.example.phoenixant.model.LoginResponse;
import com.example.phoenixant.model.MccLevelOne;
import com.example.phoenixant.model.MccRequest;
import com.example.phoenixant.model.MineInfoRequest;
import com.example.phoenixant.model.MineInfoResponse;
import com.example.phoenixant.model.ModefySolutionRequest;
import com.example.phoenixant.model.OrderDetailRequest;
import com.example.phoenixant.model.OrderDetailResponse;
import com.example.phoenixant.model.OrderRequest;
import com.example.phoenixant.model.OrderResponse;
import com.example.phoenixant.model.PassageRequest;
import com.example.phoenixant.model.PassageResponse;
import com.example.phoenixant.model.PosListRequest;
import com.example.phoenixant.model.PostResponse;
import com.example.phoenixant.model.Province;
import com.example.phoenixant.model.QueryBankRequest;
import com.example.phoenixant.model.QueryCloudPayDataRequest;
import com.example.phoenixant.model.QueryCloudPayResponse;
import com.example.phoenixant.model.QueryFaceToFacePayRequest;
import com.example.phoenixant.model.QueryOrderRequestBody;
import com.example.phoenixant.model.QueryOrderResponseBody;
import com.example.phoenixant.model.QuerySubBankRequest;
import com.example.phoenixant.model.QueryWxRegisterDataRequest;
import com.example.phoenixant.model.QueryWxResponse;
import com.example.phoenixant.model.ReceiveRedPackageRequest;
import com.example.phoenixant.model.ReceiveRedPackageResponse;
import com.example.phoenixant.model.RedPackageRequest;
import com.example.phoenixant.model.RedPackageResponse;
import com.example.phoenixant.model.RefundAuthCodeRequestBody;
import com.example.phoenixant.model.RefundAuthCodeResponseBody;
import com.example.phoenixant.model.RefundRequest;
import com.example.phoenixant.model.RefundResponseBody;
import com.example.phoenixant.model.RegionCodeRequest;
import com.example.phoenixant.model.RegionCodeResponse;
import com.example.phoenixant.model.RegisterRequest;
import com.example.phoenixant.model.RegisterResponse;
import com.example.phoenixant.model.ScanpayRequest;
import com.example.phoenixant.model.ScanpayResponse;
import com.example.phoenixant.model.SetPwdRequest;
import com.example.phoenixant.model.StageRequest;
import com.example.phoenixant.model.StoreInfoWithEmployeeRequest;
import com.example.phoenixant.model.StoreInfoWithEmployeeResponse;
import com.example.phoenixant.model.StoreListInOrderRequest;
import com.example.phoenixant.model.StoreListRequest;
import com.example.phoenixant.model.SubBankResponse;
import com.example.phoenixant.model.SuperQrcodeTradeListRequest;
import com.example.phoenixant.model.SuperQrcodeTradeListResponse;
import com.example.phoenixant.model.TodayMoneyRequest;
import com.example.phoenixant.model.TodayMoneyResponse;
import com.example.phoenixant.model.UnbindBoxRequest;
import com.example.phoenixant.model.UnbindBoxResponse;
import com.example.phoenixant.model.UnbindCloudAudioRequest;
import com.example.phoenixant.model.UnbindFaceDeviceRequest;
import com.example.phoenixant.model.UnbindFaceDeviceResponse;
import com.example.phoenixant.model.UnbindPosRequest;
import com.example.phoenixant.model.UnbindYintuBoxRequest;
import com.example.phoenixant.model.UnbindYintuBoxResponse;
import com.example.phoenixant.model.UpdateAlipayRequest;
import com.example.phoenixant.model.UpdateAlipayResponse;
import com.example.phoenixant.model.UpdateAppInfo;
import com.example.phoenixant.model.UpdatePhoneRequest;
import com.example.phoenixant.model.UpdatePwdRequest;
import com.example.phoenixant.model.UploadCloudPayResponse;
import com.example.phoenixant.model.ValidSuperQrcodeRequest;
import com.example.phoenixant.model.VendorCodeResponse;
import com.example.phoenixant.model.VendorResult;
import com.example.phoenixant.model.VendorStatusRequest;
import com.example.phoenixant.model.VendorStatusResponse;
import com.example.phoenixant.model.WxRegisterRequest;
import com.example.phoenixant.model.YintuBoxStatusRequest;
import com.example.phoenixant.model.YintuBoxStatusResponse;
import com.example.phoenixant.model.ZftRegisterQueryRequest;
import com.example.phoenixant.model.ZftRegisterRequest;
import com.example.phoenixant.model.ZftRegisterResponse;
import com.example.phoenixant.model.ZftRegisterSecondRequest;
import com.example.phoenixant.model.ZftUpdateRegisterRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * retrofit api service
 */
public interface ApiService  {

    /**
     * 获取省
     */
    @POST("app/division/download/schema.do")
    Observable<BaseResponse<List<Province>>> getProvince();

    /**
     * 获取MCC类目
     */
    @POST("app/faceToFace/getAllMcc")
    Observable<BaseResponse<List<MccLevelOne>>> getMcc(@Body MccRequest request);

    /**
     * 进件
     */
    @POST("app/wx/vendor/register.do")
    Observable<BaseResponse<String>> wxRegister(@Body WxRegisterRequest request);

    /**
     * 成为正式商户
     */
    @POST("app/v2/zft/guest/register.do")
    Observable<BaseResponse<ZftRegisterResponse>> zftRegister(@Body ZftRegisterRequest request);

    /**
     * 支付通道信息 进件
     */
    @POST("app/channel/register")
    Observable<BaseResponse<String>> zftRegisterSecond(@Body ZftRegisterSecondRequest request);


    @Multipart
    @POST("https://upload.example:8866/filecenter/zft/uploadImage.do")
    Observable<BaseResponse<FileInfo>> zftUploadFile(@Query("imageIndex") int imageIndex,
                                                     @Part MultipartBody.Part file);


    /**
     * 进件查询
     */
    @POST("zft/vendor/info/query.do")
    Observable<BaseResponse<VendorResult>> zftQueryRegister(@Body ZftRegisterQueryRequest request);


    /**
     * 更新证件信息
     */
    @POST("app/v2/zft/vendor/info/update.do")
    Observable<BaseResponse<ZftRegisterResponse>> zftUpdate(@Body ZftUpdateRegisterRequest request);


    /**
     * 设置登录密码
     */
    @POST("app/user/changepwd.do")
    Observable<BaseResponse<String>> setPwd(@Body SetPwdRequest requestBody);

    /**
     * 修改登录密码 （有原密码）
     */
    @POST("app/bssuser/changeLoginPwd2.do")
    Observable<BaseResponse<String>> updatePwd(@Body UpdatePwdRequest requestBody);

    /**
     * 修改绑定手机号
     */
    @POST("app/bssuser/changephone.do")
    Observable<BaseResponse<String>> updatePhone(@Body UpdatePhoneRequest requestBody);

    /**
     * 忘记密码
     */
    @POST("app/bssuser/setloginpwd.do")
    Observable<BaseResponse<String>> forgetPassword(@Body ForgetPwdRequest requestBody);

    /**
     * 发送验证码
     */
    @POST("app/auth/getcode.do")
    Observable<BaseResponse<String>> getAuthCode(@Body AuthCodeRequest requestBody);

    /**
     * 验证码检查
     */
    @POST("app/auth/checkAuthCode")
    Observable<BaseResponse<String>> checkAuthCode(@Body CheckAuthCodeRequest requestBody);

    /**
     * 更新支付宝信息
     */
    @POST("app/user/changezfbacnt.do")
    Observable<BaseResponse<UpdateAlipayResponse>> updateAlipay(@Body UpdateAlipayRequest requestBody);

    /**
     * 首页浮动框图片
     */
    @GET("app/notice/home/getNotice")
    Observable<BaseResponse<HomeDialogResponse>> homeDialog();

    /**
     * 首页红包列表
     */
    @POST("app/award/redlist.do")
    Observable<BaseResponse<RedPackageResponse>> redPackageList(@Body RedPackageRequest request);

    /**
     * 领取红包
     */
    @POST("app/award/clickrocket.do")
    Observable<BaseResponse<ReceiveRedPackageResponse>> receiveRedPackage(@Body ReceiveRedPackageRequest request);



    /*************************************新版商户**********************************/

    /**
     * 账号登录
     */
    @POST("app/bssuser/login.do")
    Observable<BaseResponse<LoginResponse>> login(@Body LoginRequest request);


    /**
     * 收钱码获取费率
     */
    @POST("app/vendor/tradechannel.do")
    Observable<BaseResponse<PassageResponse>> passage(@Body PassageRequest request);

    /**
     * 游客注册
     */
    @POST("app/guest/register.do")
    Observable<BaseResponse<RegisterResponse>> register(@Body RegisterRequest request);

    /**
     * 获取远程版本信息
     */
    @GET
    Observable<UpdateAppInfo> getRemoteVersion(@Url String url);

    /**
     * 获取三笔信息
     */
    @POST("app/wx/trade/getThreeSucTrade")
    Observable<BaseResponse<List<LastTradeResponse>>> lastTrade(@Body LastTradeRequest request);

    /**
     * 获取商户信息
     */
    @POST("app/device/getVendorInfo")
    Observable<BaseResponse<MineInfoResponse>> mineInfo(@Body MineInfoRequest requestBody);

    /**
     * 校验是否注册成功
     */
    @POST("app/wx/vendor/query.do")
    Observable<BaseResponse<QueryWxResponse>> queryWxRegisterData(@Body QueryWxRegisterDataRequest requestBody);


    /**
     * 上传进件图片
     */
    @Multipart
    @POST("https://upload.example:8866/filecenter/app/liuyin/vendorreg/uploadimage.do")
    Observable<BaseResponse<UploadCloudPayResponse>> uploadCloudPay(@Query("data") String data,
                                                     @Part MultipartBody.Part file);

    /**
     * 获取银行列表
     */
    @POST("app/liuyin/vendor/queryBankInfo.do")
    Observable<BaseResponse<List<BankDataResponseBody>>> getAllBank(@Body QueryBankRequest request);

    /**
     * 获取分行
     */
    @POST("app/liuyin/vendor/queryBranchBankInfo.do")
    Observable<BaseResponse<List<SubBankResponse>>> getAllSubBank(@Body QuerySubBankRequest request);

    /**
     * 注册查询
     */
    @POST("app/liuyin/vendor/query.do")
    Observable<BaseResponse<QueryCloudPayResponse>> queryCloudPayData(@Body QueryCloudPayDataRequest request);

    /**
     * 员工登录记录
     */
    @POST("app/device/getDeviceInfo")
    Observable<BaseResponse<LoginRecordResponse>> loginRecord(@Body LoginRecordRequest request);

    /**
     *  多少台设备
     */
    @POST("app/device/getDeviceCount")
    Observable<BaseResponse<DeviceQuantityResponse>> deviceCount(@Body DeviceQuantityRequest requestBody);

    /**
     *  设备列表
     */
    @POST("app/device/getDeviceListByLoginUserId")
    Observable<BaseResponse<List<DeviceResponse>>> deviceList(@Body DeviceRequest request);

    /**
     * 下载文件
     * @param url Warn:If the value contains illegal characters (and line breaks) it should be encoded
     * @return ResponseBody
     */
    @GET
    Call<ResponseBody> download(@Url String url);


    /**
     * 门店信息
     */
    @POST("app/wx/vendor/getStoreInfo")
    Observable<BaseResponse<StoreInfoWithEmployeeResponse>> storeInfoWithEmployee(@Body StoreInfoWithEmployeeRequest request);

    /**
     *  绑定其他门店
     */
    @POST("app/user/bindstoreid.do")
    Observable<BaseResponse<String>> bindStore(@Body BindStoreRequest request);

    /**
     *  获取 门店账户列表
     */
    @POST("app/wx/vendor/getStoreListAndLoginInfo")
    Observable<BaseResponse<List<LoginResponse.StoreInfo>>> storeList(@Body StoreListRequest request);

    /**
     *  通道信息
     */
    @POST("app/channel/getChannelInfo_new")
    Observable<BaseResponse<List<PassageResponse>>> passageList(@Body PassageRequest request);


    /**
     * 推广订单首页
     */
    @POST("app/wx/trade/getOrderList")
    Observable<BaseResponse<OrderResponse>> orderList(@Body OrderRequest request);

    /**
     * 推广订单首页-添加商户
     */
    @POST("app/wx/vendor/addStore")
    Observable<BaseResponse<String>> addStore(@Body AddStoreRequest request);

    /**
     * 推广订单首页-删除商户
     */
    @POST("app/wx/vendor/removeStore")
    Observable<BaseResponse<String>> deleteStore(@Body DeleteStoreRequest request);


    /**
     * 推广订单-门店交易列表
     */
    @POST("app/wx/trade/getStoreList")
    Observable<BaseResponse<List<LoginResponse.StoreInfo>>> storeListInOrder(@Body StoreListInOrderRequest request);

    /**
     * 推广订单-员工管理列表
     */
    @POST("app/vendor/user/list.do")
    Observable<BaseResponse<List<EmployeeResponse>>> employeeList(@Body EmployeeListRequest request);

    /**
     * 门店交易经理列表
     */
    @POST("app/wx/trade/getSalesmanList")
    Observable<BaseResponse<List<EmployeeResponse>>> EmployeeInsideOrder(@Body EmployeeInsideOrderRequest request);

    /**
     * 获取门店下属员工列表
     */
    @POST("app/wx/vendor/getSalesmanByStoreId")
    Observable<BaseResponse<List<EmployeeResponse>>> employeeListByStoreId(@Body EmployeeListByStoreRequest request);

    /**
     * 校验员工信息
     */
    @POST("app/wx/vendor/checkSalesmanInfo")
    Observable<BaseResponse<String>> checkEmployee(@Body CheckEmployeeRequest request);

    /**
     * 新增员工
     */
    @POST("app/wx/vendor/addSalesman")
    Observable<BaseResponse<AddEmployeeResponse>> addEmployee(@Body AddEmployeeRequest request);

    /**
     * 删除员工
     */
    @POST("app/wx/vendor/removeSalesman")
    Observable<BaseResponse<String>> deleteEmployee(@Body DeleteEmployeeRequest request);

    /**
     * 员工管理列表编辑
     */
    @POST("app/wx/vendor/updateSalesRole")
    Observable<BaseResponse<String>> editEmployeeRole(@Body EditEmployeeRoleRequest request);

    /**
     * 订单详情
     */
    @POST("app/wx/trade/getOrderDetail")
    Observable<BaseResponse<OrderDetailResponse>> orderDetail(@Body OrderDetailRequest request);

    /**
     * 交易明细-今日收款
     */
    @POST("app/wx/trade/getSucAmountAndCount")
    Observable<BaseResponse<TodayMoneyResponse>> todayMoney(@Body TodayMoneyRequest request);

    /**
     * 扫码下单
     */
    @POST("app/channel/pay/scanPay")
    Observable<BaseResponse<ScanpayResponse>> createScanOrder(@Body ScanpayRequest request);

    /**
     * 码牌下单
     */
    @POST("app/channel/pay/createQrCode")
    Observable<BaseResponse<CreateQrcodeResponse>> createQrcodeOrder(@Body CreateQrcodeRequest request);

    /**
     * 获取支付宝收款通道
     */
    @POST("app/channel/getZfbChannel")
    Observable<BaseResponse<List<PassageResponse>>> collectionPassage(@Body PassageRequest request);


    /**
     * 收款扫码下单
     */
    @POST("app/pay/createUnifiedScOrder.do")
    Observable<BaseResponse<ScanpayResponse>> assembleCollectionScan(@Body ScanpayRequest request);

    /**
     * 收款码牌下单
     */
    @POST("app/pay/createUnifiedQrOrder.do")
    Observable<BaseResponse<CreateQrcodeResponse>> assembleCollectionQrcode(@Body CreateQrcodeRequest request);

    /**
     * 切换为超级收款码
     */
    @POST("app/vendor/supercode/solution/update.do")
    Observable<BaseResponse<CreateSuperQrcodeResponse>> createSuperQrcode(@Body CreateSuperQrcodeRequest request);

    /**
     * 修改方案
     */
    @POST("app/vendor/materialcode/solution/modify.do")
    Observable<BaseResponse<String>> modifySolution(@Body ModefySolutionRequest request);

    /**
     * 超级收款码验证
     */
    @POST("app/vendor/materialcode/validKey.do")
    Observable<BaseResponse<String>> validSuperQrcode(@Body ValidSuperQrcodeRequest request);

    /**
     * 超级收款码绑定或支付
     */
    @POST("h5/vendor/materialcode/bindorpay.do")
    Observable<BaseResponse<String>> bindSuperQrcode(@Body BindSuperQrcodeCodeRequest request);

    /**
     * 绑定超级码牌记录
     */
    @POST("app/vendor/materialcode/getmaterialcode.do")
    Observable<BaseResponse<List<BindSuperQrcodeRecordResponse>>> bindSuperQrcodeRecord(@Body BindSuperQrcodeRecordRequest request);


    /**
     * 超级收款码交易列表
     */
    @POST("app/vendor/supercode/getucctrade.do")
    Observable<BaseResponse<List<SuperQrcodeTradeListResponse>>> superQrcodeTradeList(@Body SuperQrcodeTradeListRequest request);


    /**
     * 判断是否游客
     */
    @POST("app/vendor/checkVendorPhase")
    Observable<BaseResponse<GuestResponse>> isGuest(@Body GuestRequest request);

    /**
     * 获取商户状态
     */
    @POST("app/vendor/getVendorStatus")
    Observable<BaseResponse<VendorStatusResponse>> getVendorStatus(@Body VendorStatusRequest request);

    /**
     * 花呗分期方案列表
     */
    @POST("app/fqsulotion/getAllFqSolutionNew")
    Observable<BaseResponse<List<HuabaiStage>>> stageList(@Body StageRequest request);

    /**
     * 当面付注册
     */
    @POST("app/faceToFace/register")
    Observable<BaseResponse<String>> faceRegister(@Body FaceRegisterRequest request);

    /**
     * 当面付注册信息查询
     */
    @POST("app/faceToFace/getRegisterInfo")
    Observable<BaseResponse<FaceRegisterRequest>> queryFaceToFacePay(@Body QueryFaceToFacePayRequest request);

    /**
     * 当面付查询订单状态
     */
    @POST("app/faceToFace/queryOrderStatus")
    Observable<BaseResponse<QueryOrderResponseBody>> queryOrder(@Body QueryOrderRequestBody request);

    /**
     * 当面付上传图片
     */
    @Multipart
    @POST("https://upload.example:8866/filecenter/app/faceToFaceUpLoad")
    Observable<BaseResponse<HuabaiFileInfo>> faceUploadFile(@QueryMap Map<String,String> params,
                                                     @Part MultipartBody.Part file);

    /**
     * 校验地区编码
     */
    @POST("app/zft/checkAreaCode")
    Observable<BaseResponse<String>> checkAddress(@Body CheckAddressRequest request);

    /**
     * 地区编号
     */
    @POST("app/zft/getAreaCodeByCode")
    Observable<BaseResponse<RegionCodeResponse>> getRegionCodeByName(@Body RegionCodeRequest request);

    /**
     * 修改结算卡
     */
    @POST("app/jdCard/updateSettleBank")
    Observable<BaseResponse<String>> changeCard(@Body ChangeCardRequest request);


    /**
     * 获取退款验证码
     */
    @POST("app/refund/getrefundauthcode.do")
    Observable<BaseResponse<RefundAuthCodeResponseBody>> getRefundAuthCode(@Body RefundAuthCodeRequestBody request);

    /**
     * 退款
     */
    @POST("app/refund/billrefund.do")
    Observable<BaseResponse<RefundResponseBody>> refund(@Body RefundRequest request);


    /**
     * 校验进件状态
     */
    @POST("app/liuyin/vendor/check.do")
    Observable<BaseResponse<CheckCloudStatusResponse>> checkCloudStatus(@Body CheckCloudStatusRequest checkStatusRequest);

    /**
     * 进件注册
     */
    @POST("app/liuyin/vendor/register.do")
    Observable<BaseResponse<String>> cloudPayRegister(@Body CloudPayRegisterRequest request);

    /**
     * 支付宝授权支付
     */
    @POST("app/pay/active/alipay.do")
    Observable<BaseResponse<AliAuthPayResponse>> aliAuthPay(@Body AliAuthPayRequest request);

    /**
     * 支付宝订单查询
     */
    @POST("app/pay/alipayquery.do")
    Observable<BaseResponse<AlipayQueryResponse>> alipayquery(@Body AlipayQueryRequest requestBody);

    /**
     * 商户类目列表
     */
    @POST("zft/business/classList.do")
    Observable<BaseResponse<List<VendorCodeResponse>>> vendorCodeList();


    /**
     * 自然人进件
     */
    @POST("app/zft/human/info/register.do")
    Observable<BaseResponse<ZftRegisterResponse>> zftNaturalPersonRegister(@Body ZftRegisterRequest requestBody);

    /**
     * 自然人进件信息更新
     */
    @POST("app/zft/human/info/update.do ")
    Observable<BaseResponse<ZftRegisterResponse>> zftNaturalPersonUpdate(@Body ZftUpdateRegisterRequest requestBody);

    /**
     * 扫脸设备绑定
     */
    @POST("app/facePay/bindFaceSn")
    Observable<BaseResponse<String>> bindFaceDevice(@Body BindFaceDeviceRequest requestBody);

    /**
     * 扫脸设备解绑
     */
    @POST("app/facePay/unBindFaceSn")
    Observable<BaseResponse<UnbindFaceDeviceResponse>> unbindFaceDevice(@Body UnbindFaceDeviceRequest requestBody);


    /**
     * 扫脸设备状态查询
     */
    @POST("app/facePay/getFaceSnStatus")
    Observable<BaseResponse<FaceDeviceStatusResponse>> faceDeviceStatus(@Body FaceDeviceStatusRequest requestBody);

    /**
     * 支付宝激活状态
     */
    @POST("app/wx/register/getAliStatus")
    Observable<BaseResponse<ActivateStatusResponse>> alipayActivateStatus(@Body ActivateStatusRequest requestBody);

    /**
     * 智能盒子
     */
    @POST("app/boxPay/bindBox")
    Observable<BaseResponse<String>> bindIntelligentBox(@Body BindIntelligentBoxRequest requestBody);

    /**
     * 智能盒子 编辑
     */
    @POST("app/boxPay/updateStore")
    Observable<BaseResponse<String>> editBoxStore(@Body EditBoxStoreRequest requestBody);

    /**
     * 智能盒子解绑
     */
    @POST("app/boxPay/unBindBox")
    Observable<BaseResponse<UnbindBoxResponse>> unbindBox(@Body UnbindBoxRequest requestBody);

    /**
     * 智能盒子 是否在线
     */
    @POST("app/boxPay/getBoxStatus")
    Observable<BaseResponse<IntelligentBoxStatusResponse>> boxStatus(@Body IntelligentBoxStatusRequest requestBody);


    /**
     * 绑定盒子
     */
    @POST("app/qrBox/bindBox")
    Observable<BaseResponse<String>> bindYintuBox(@Body BindYintuBoxRequest requestBody);

    /**
     * 解绑盒子
     */
    @POST("app/qrBox/unBindBox")
    Observable<BaseResponse<UnbindYintuBoxResponse>> unbindYintuBox(@Body UnbindYintuBoxRequest requestBody);

    /**
     * 绑定pos
     */
    @POST("app/pos/newlingshou/registerToPos.do")
    Observable<BaseResponse<String>> bindPos(@Body BindPosRequest requestBody);

    /**
     * 解绑pos
     */
    @POST("app/pos/newlingshou/unbindPos.do")
    Observable<BaseResponse<String>> unBindPos(@Body UnbindPosRequest requestBody);

    /**
     * pos列表
     */
    @POST("app/pos/newlingshou/posDevicelist.do")
    Observable<BaseResponse<List<PostResponse>>> posList(@Body PosListRequest requestBody);

    /**
     * 盒子 是否在线
     */
    @POST("app/qrBox/checkBoxStatus")
    Observable<BaseResponse<YintuBoxStatusResponse>> yintuBoxStatus(@Body YintuBoxStatusRequest requestBody);

    /**
     * 绑定云喇叭
     */
    @POST("app/trumpet/bind")
    Observable<BaseResponse<String>> bindCloudAudio(@Body BindCloudAudioRequest requestBody);

    /**
     * 解绑云喇叭
     */
    @POST("app/trumpet/unBind")
    Observable<BaseResponse<String>> unbindCloudAudio(@Body UnbindCloudAudioRequest requestBody);

    /**
     * 编辑云喇叭
     */
    @POST("app/trumpet/updateStore")
    Observable<BaseResponse<String>> editCloudAudioStore(@Body EditCloudAudioStoreRequest requestBody);

    /**
     * 编辑员工是否可以登录
     */
    @POST("app/wx/user/setLoginStatus")
    Observable<BaseResponse<String>> employeePermission(@Body EmployeePermissionRequest requestBody);

}
