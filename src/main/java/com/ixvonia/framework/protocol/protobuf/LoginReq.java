/*
 * Defines the login request message and its Wire protobuf binding, turning the request between
 * Java objects and protobuf bytes. The builder collects field values, and build checks that the
 * eleven required fields are set before making an immutable LoginReq. The nested adapter computes
 * encoded size, writes fields in tag order, reads them back through a fresh builder, and strips
 * nested data and unknown fields when redacting. Unrecognised tags read from the wire are kept as
 * unknown fields, so a message decoded and then encoded again carries them through unchanged.
 */
package com.ixvonia.framework.protocol.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * 登录请求
 */
public final class LoginReq extends Message<LoginReq, LoginReq.Builder> {
  /**
   * Single shared codec for this message type; the superclass constructor stores it, and
   * LoginConfig-style nested adapters are looked up by the same static-field pattern named in the
   * WireField annotations.
   */
  public static final ProtoAdapter<LoginReq> ADAPTER = new ProtoAdapter_LoginReq();

  /**
   * Fixed serial version, so Java serialization of this message does not depend on a computed
   * class fingerprint.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Proto default values for the scalar fields. Decoding here leaves an absent optional field null
   * rather than filling in these constants, so callers that need the default must apply it
   * themselves.
   */
  public static final Integer DEFAULT_LOGINTYPE = 0;

  public static final String DEFAULT_USERCODE = "";

  public static final String DEFAULT_PASSWORD = "";

  public static final Long DEFAULT_IMEI = 0L;

  public static final Long DEFAULT_SEEDIMSI = 0L;

  public static final String DEFAULT_SEEDICCID = "";

  public static final String DEFAULT_DEVICETYPE = "";

  public static final String DEFAULT_VERSION = "";

  public static final String DEFAULT_PLMN = "";

  public static final Integer DEFAULT_LAC = 0;

  public static final Integer DEFAULT_CID = 0;

  public static final Integer DEFAULT_DEVSTARTTIME = 0;

  public static final String DEFAULT_FLAG = "";

  public static final Integer DEFAULT_SUPPORTFLOWAUTH = 0;

  /**
   * 登录原因（0：网络掉线） 该字段为APP发送给DEV的单向登录原因 APP登录标识为17
   */
  public static final Integer DEFAULT_LOGINREASON = 0;

  /**
   * APP是否支持白名单功能，白名单功能打开后，APP需要自行匹配白名单，无匹配才需要截流 0：无此功能 1：有此功能
   */
  public static final Integer DEFAULT_SUPPORTWHITELIST = 0;

  /**
   * APP是否支持优化流量截留功能,
   * 可选调优功能，为sim fall back至虚拟号之前，APP向dev发送此标记，dev判断是否优化流量
   * 0：默认此功能
   * 1：无此功能，dev不优化流量
   */
  public static final Integer DEFAULT_SUPPORTSSIMFLOWOPTIMIZE = 0;

  /**
   * APP同步查网类型到DEV，方便DEV生成网络设置变化的ECI包 0x00 : 无服务或其他 0x01 : GSM 0x02 : EDGE 0x03 : UMTS 0x04 :
   * LTE
   */
  public static final Integer DEFAULT_NETSEARCHTYPE = 0;

  /**
   * APP业务标记，影响APP登录/重登逻辑
   * 0x0001(Bit0)：APP是否需要进行流量认证登录，1：需要流量认证登录 0：不需要流量认证登陆
   * 0x0002(Bit1)：APP是否重登，1：需要重登 0：不需要重登
   * 0x0004(Bit2)：APP白名单信息是否更新，1：更新完毕 0：未更新
   */
  public static final Integer DEFAULT_BUSINESSFLAG = 0;

  /**
   * Zero is the proto default for capability, but the field is optional, so a message built
   * without it encodes no tag 25 at all instead of a zero.
   */
  public static final Long DEFAULT_CAPABILITY = 0L;

  /**
   * 登录类型 0：调试环境登录，使用指定CooKie登录调试环境 1：运营环境登录，使用IMSI随机CooKie登录生产环境
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final Integer loginType;

  /**
   * 用户名
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final String usercode;

  /**
   * 密码
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 3
  )
  public final String password;

  /**
   * App:IMEI
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 4
  )
  public final Long imei;

  /**
   * 种子imsi
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED,
      tag = 5
  )
  public final Long seedimsi;

  /**
   * 种子iccid
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 6
  )
  public final String seediccid;

  /**
   * 设备类型（APP端设备：0， DEV设备：1） 2G：G200 3G：G300 4G：GC001 G500 各个手机厂商
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 7
  )
  public final String deviceType;

  /**
   * 版本版型
   * 0版本版型
   * 1蒙古版型
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 8
  )
  public final String version;

  /**
   * 设备在网状态：3字节MCC + 2字节MNC（0x00表示无在网信息）
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 9
  )
  public final String plmn;

  /**
   * Required uint32: build refuses a builder where this is null, and the adapter always writes it,
   * even when the value is zero.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED,
      tag = 10
  )
  public final Integer lac;

  /**
   * Required like lac; encode and encodedSize add it unconditionally, so the two must stay in step
   * if its label ever changes.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED,
      tag = 11
  )
  public final Integer cid;

  /**
   * Optional: encode skips tag 12 when null, and equals and hashCode treat null as a distinct
   * value from zero.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 12
  )
  public final Integer devStartTime;

  /**
   * 保留字段，不使用此字段进行业务逻辑
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 13
  )
  public final String flag;

  /**
   * 标记APP是否支持流量认证登录
   * 0：不支持 1：支持
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 14
  )
  public final Integer supportFlowAuth;

  /**
   * 登录原因（0：网络掉线） 该字段为APP发送给DEV的单向登录原因 APP登录标识为17
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 15
  )
  public final Integer loginReason;

  /**
   * APP登录业务配置信息（体现流量、套餐等内容）
   */
  @WireField(
      adapter = "com.ixvonia.framework.protocol.protobuf.LoginConfig#ADAPTER",
      tag = 16
  )
  public final LoginConfig loginConfig;

  /**
   * APP是否支持白名单功能，白名单功能打开后，APP需要自行匹配白名单，无匹配才需要截流 0：无此功能 1：有此功能
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 17
  )
  public final Integer supportWhiteList;

  /**
   * APP是否支持优化流量截留功能,
   * 可选调优功能，为sim fall back至虚拟号之前，APP向dev发送此标记，dev判断是否优化流量
   * 0：默认此功能
   * 1：无此功能，dev不优化流量
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 18
  )
  public final Integer supportSsimFlowOptimize;

  /**
   * Repeated field that is never null on a built message, because the builder starts with an empty
   * list and the constructor copies it into an immutable list.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED,
      tag = 19
  )
  public final List<String> routeMcc;

  /**
   * Optional free-text companion to the numeric loginReason; the two are encoded and compared
   * independently of each other.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 20
  )
  public final String loginReasonStr;

  /**
   * APP同步查网类型到DEV，方便DEV生成网络设置变化的ECI包 0x00 : 无服务或其他 0x01 : GSM 0x02 : EDGE 0x03 : UMTS 0x04 :
   * LTE
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 21
  )
  public final Integer netSearchType;

  /**
   * 用于标识场景
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 22
  )
  public final String scene;

  /**
   * app 型号
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 23
  )
  public final String deviceName;

  /**
   * APP业务标记，影响APP登录/重登逻辑 0x0001(Bit0)：APP是否需要进行流量认证登录，1：需要流量认证登录 0：不需要流量认证登陆
   * 0x0002(Bit1)：APP是否重登，1：需要重登 0：不需要重登
   * 0x0004(Bit2)：APP白名单信息是否更新，1：更新完毕 0：未更新
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 24
  )
  public final Integer businessFlag;

  /**
   * app客户端能力，Bit31 必须为1（此Bit是标识APP能力的标志位）
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      tag = 25
  )
  public final Long capability;

  /**
   * Convenience form that attaches no unknown fields, by passing an empty byte string to the full
   * constructor.
   */
  public LoginReq(Integer loginType, String usercode, String password, Long imei, Long seedimsi,
      String seediccid, String deviceType, String version, String plmn, Integer lac, Integer cid,
      Integer devStartTime, String flag, Integer supportFlowAuth, Integer loginReason,
      LoginConfig loginConfig, Integer supportWhiteList, Integer supportSsimFlowOptimize,
      List<String> routeMcc, String loginReasonStr, Integer netSearchType, String scene,
      String deviceName, Integer businessFlag, Long capability) {
    this(loginType, usercode, password, imei, seedimsi, seediccid, deviceType, version, plmn, lac, cid, devStartTime, flag, supportFlowAuth, loginReason, loginConfig, supportWhiteList, supportSsimFlowOptimize, routeMcc, loginReasonStr, netSearchType, scene, deviceName, businessFlag, capability, ByteString.EMPTY);
  }

  /**
   * Full constructor that the builder and decoder reach through build; it stores values as given
   * and checks no required field for null, which only Builder.build does.
   */
  public LoginReq(Integer loginType, String usercode, String password, Long imei, Long seedimsi,
      String seediccid, String deviceType, String version, String plmn, Integer lac, Integer cid,
      Integer devStartTime, String flag, Integer supportFlowAuth, Integer loginReason,
      LoginConfig loginConfig, Integer supportWhiteList, Integer supportSsimFlowOptimize,
      List<String> routeMcc, String loginReasonStr, Integer netSearchType, String scene,
      String deviceName, Integer businessFlag, Long capability, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes that encode appends after the
    // known fields.
    super(ADAPTER, unknownFields);
    this.loginType = loginType;
    this.usercode = usercode;
    this.password = password;
    this.imei = imei;
    this.seedimsi = seedimsi;
    this.seediccid = seediccid;
    this.deviceType = deviceType;
    this.version = version;
    this.plmn = plmn;
    this.lac = lac;
    this.cid = cid;
    this.devStartTime = devStartTime;
    this.flag = flag;
    this.supportFlowAuth = supportFlowAuth;
    this.loginReason = loginReason;
    this.loginConfig = loginConfig;
    this.supportWhiteList = supportWhiteList;
    this.supportSsimFlowOptimize = supportSsimFlowOptimize;
    // The caller's list becomes an immutable copy, so later changes to the builder's list cannot
    // alter this message.
    this.routeMcc = Internal.immutableCopyOf("routeMcc", routeMcc);
    this.loginReasonStr = loginReasonStr;
    this.netSearchType = netSearchType;
    this.scene = scene;
    this.deviceName = deviceName;
    this.businessFlag = businessFlag;
    this.capability = capability;
  }

  /**
   * Seeds a builder with every current value, so toggling one field and rebuilding yields a
   * changed copy while this message stays unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.loginType = loginType;
    builder.usercode = usercode;
    builder.password = password;
    builder.imei = imei;
    builder.seedimsi = seedimsi;
    builder.seediccid = seediccid;
    builder.deviceType = deviceType;
    builder.version = version;
    builder.plmn = plmn;
    builder.lac = lac;
    builder.cid = cid;
    builder.devStartTime = devStartTime;
    builder.flag = flag;
    builder.supportFlowAuth = supportFlowAuth;
    builder.loginReason = loginReason;
    builder.loginConfig = loginConfig;
    builder.supportWhiteList = supportWhiteList;
    builder.supportSsimFlowOptimize = supportSsimFlowOptimize;
    // A mutable copy is needed here because the message's own list is immutable and the builder
    // may append to routeMcc.
    builder.routeMcc = Internal.copyOf("routeMcc", routeMcc);
    builder.loginReasonStr = loginReasonStr;
    builder.netSearchType = netSearchType;
    builder.scene = scene;
    builder.deviceName = deviceName;
    builder.businessFlag = businessFlag;
    builder.capability = capability;
    // Carries unknown fields over, so a rebuilt message still re-encodes tags this class does not
    // model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over unknown fields and all 25 declared fields, consistent with hashCode below.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LoginReq)) return false;
    LoginReq o = (LoginReq) other;
    // Required fields are compared with a plain equals call because build guarantees they are set;
    // optional ones go through the null-safe Internal.equals, where two nulls count as equal.
    return unknownFields().equals(o.unknownFields())
        && loginType.equals(o.loginType)
        && usercode.equals(o.usercode)
        && password.equals(o.password)
        && imei.equals(o.imei)
        && seedimsi.equals(o.seedimsi)
        && seediccid.equals(o.seediccid)
        && deviceType.equals(o.deviceType)
        && version.equals(o.version)
        && plmn.equals(o.plmn)
        && lac.equals(o.lac)
        && cid.equals(o.cid)
        && Internal.equals(devStartTime, o.devStartTime)
        && Internal.equals(flag, o.flag)
        && Internal.equals(supportFlowAuth, o.supportFlowAuth)
        && Internal.equals(loginReason, o.loginReason)
        && Internal.equals(loginConfig, o.loginConfig)
        && Internal.equals(supportWhiteList, o.supportWhiteList)
        && Internal.equals(supportSsimFlowOptimize, o.supportSsimFlowOptimize)
        && routeMcc.equals(o.routeMcc)
        && Internal.equals(loginReasonStr, o.loginReasonStr)
        && Internal.equals(netSearchType, o.netSearchType)
        && Internal.equals(scene, o.scene)
        && Internal.equals(deviceName, o.deviceName)
        && Internal.equals(businessFlag, o.businessFlag)
        && Internal.equals(capability, o.capability);
  }

  /**
   * Caches the result in the superclass's hashCode field, where zero means not yet computed; a
   * message whose hash really comes out as zero is recomputed on every call, which gives the same
   * value.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, so field
      // order matters: swapping two field values generally changes the result.
      result = result * 37 + loginType.hashCode();
      result = result * 37 + usercode.hashCode();
      result = result * 37 + password.hashCode();
      result = result * 37 + imei.hashCode();
      result = result * 37 + seedimsi.hashCode();
      result = result * 37 + seediccid.hashCode();
      result = result * 37 + deviceType.hashCode();
      result = result * 37 + version.hashCode();
      result = result * 37 + plmn.hashCode();
      result = result * 37 + lac.hashCode();
      result = result * 37 + cid.hashCode();
      // A null optional field contributes 0, so null and a value whose own hash is 0 (the Integer
      // 0) add the same amount at this step.
      result = result * 37 + (devStartTime != null ? devStartTime.hashCode() : 0);
      result = result * 37 + (flag != null ? flag.hashCode() : 0);
      result = result * 37 + (supportFlowAuth != null ? supportFlowAuth.hashCode() : 0);
      result = result * 37 + (loginReason != null ? loginReason.hashCode() : 0);
      result = result * 37 + (loginConfig != null ? loginConfig.hashCode() : 0);
      result = result * 37 + (supportWhiteList != null ? supportWhiteList.hashCode() : 0);
      result = result * 37 + (supportSsimFlowOptimize != null ? supportSsimFlowOptimize.hashCode() : 0);
      result = result * 37 + routeMcc.hashCode();
      result = result * 37 + (loginReasonStr != null ? loginReasonStr.hashCode() : 0);
      result = result * 37 + (netSearchType != null ? netSearchType.hashCode() : 0);
      result = result * 37 + (scene != null ? scene.hashCode() : 0);
      result = result * 37 + (deviceName != null ? deviceName.hashCode() : 0);
      result = result * 37 + (businessFlag != null ? businessFlag.hashCode() : 0);
      result = result * 37 + (capability != null ? capability.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Every field appends a leading comma and space, and the final replace turns the first one into
   * the class name, e.g. loginType 1 and usercode "u" give LoginReq{loginType=1, usercode=u, ...}.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", loginType=").append(loginType);
    builder.append(", usercode=").append(usercode);
    builder.append(", password=").append(password);
    builder.append(", imei=").append(imei);
    builder.append(", seedimsi=").append(seedimsi);
    builder.append(", seediccid=").append(seediccid);
    builder.append(", deviceType=").append(deviceType);
    builder.append(", version=").append(version);
    builder.append(", plmn=").append(plmn);
    builder.append(", lac=").append(lac);
    builder.append(", cid=").append(cid);
    // Optional fields appear only when set, so a missing field and its absence from the text line
    // up.
    if (devStartTime != null) builder.append(", devStartTime=").append(devStartTime);
    if (flag != null) builder.append(", flag=").append(flag);
    if (supportFlowAuth != null) builder.append(", supportFlowAuth=").append(supportFlowAuth);
    if (loginReason != null) builder.append(", loginReason=").append(loginReason);
    if (loginConfig != null) builder.append(", loginConfig=").append(loginConfig);
    if (supportWhiteList != null) builder.append(", supportWhiteList=").append(supportWhiteList);
    if (supportSsimFlowOptimize != null) builder.append(", supportSsimFlowOptimize=").append(supportSsimFlowOptimize);
    // An empty routeMcc list is left out, matching encode, which writes no tag 19 entries for it.
    if (!routeMcc.isEmpty()) builder.append(", routeMcc=").append(routeMcc);
    if (loginReasonStr != null) builder.append(", loginReasonStr=").append(loginReasonStr);
    if (netSearchType != null) builder.append(", netSearchType=").append(netSearchType);
    if (scene != null) builder.append(", scene=").append(scene);
    if (deviceName != null) builder.append(", deviceName=").append(deviceName);
    if (businessFlag != null) builder.append(", businessFlag=").append(businessFlag);
    if (capability != null) builder.append(", capability=").append(capability);
    // Replacing the first two characters assumes at least one append happened, which always holds
    // since the required fields are appended unconditionally.
    return builder.replace(0, 2, "LoginReq{").append('}').toString();
  }

  /**
   * Length-delimited because a LoginReq nested inside another message is written as a length
   * prefix followed by its bytes.
   */
  private static final class ProtoAdapter_LoginReq extends ProtoAdapter<LoginReq> {
    ProtoAdapter_LoginReq() {
      super(FieldEncoding.LENGTH_DELIMITED, LoginReq.class);
    }

    /**
     * Must give exactly the number of bytes encode writes, since an enclosing message writes that
     * count as the length prefix. Example: loginType 1 costs a one-byte key (tag 1 shifted left
     * three bits is 8) plus a one-byte varint, 2 bytes. usercode "abc" costs a key byte, a length
     * byte and 3 bytes, 5 bytes. Tags 16 to 25 need two key bytes each, because tag 16 shifted
     * left three bits is 128.
     */
    @Override
    public int encodedSize(LoginReq value) {
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.loginType)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.usercode)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.password)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.imei)
          + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.seedimsi)
          + ProtoAdapter.STRING.encodedSizeWithTag(6, value.seediccid)
          + ProtoAdapter.STRING.encodedSizeWithTag(7, value.deviceType)
          + ProtoAdapter.STRING.encodedSizeWithTag(8, value.version)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.plmn)
          + ProtoAdapter.UINT32.encodedSizeWithTag(10, value.lac)
          + ProtoAdapter.UINT32.encodedSizeWithTag(11, value.cid)
          + (value.devStartTime != null ? ProtoAdapter.UINT32.encodedSizeWithTag(12, value.devStartTime) : 0)
          + (value.flag != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.flag) : 0)
          + (value.supportFlowAuth != null ? ProtoAdapter.UINT32.encodedSizeWithTag(14, value.supportFlowAuth) : 0)
          + (value.loginReason != null ? ProtoAdapter.UINT32.encodedSizeWithTag(15, value.loginReason) : 0)
          + (value.loginConfig != null ? LoginConfig.ADAPTER.encodedSizeWithTag(16, value.loginConfig) : 0)
          + (value.supportWhiteList != null ? ProtoAdapter.UINT32.encodedSizeWithTag(17, value.supportWhiteList) : 0)
          + (value.supportSsimFlowOptimize != null ? ProtoAdapter.UINT32.encodedSizeWithTag(18, value.supportSsimFlowOptimize) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(19, value.routeMcc)
          + (value.loginReasonStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.loginReasonStr) : 0)
          + (value.netSearchType != null ? ProtoAdapter.UINT32.encodedSizeWithTag(21, value.netSearchType) : 0)
          + (value.scene != null ? ProtoAdapter.STRING.encodedSizeWithTag(22, value.scene) : 0)
          + (value.deviceName != null ? ProtoAdapter.STRING.encodedSizeWithTag(23, value.deviceName) : 0)
          + (value.businessFlag != null ? ProtoAdapter.UINT32.encodedSizeWithTag(24, value.businessFlag) : 0)
          + (value.capability != null ? ProtoAdapter.UINT64.encodedSizeWithTag(25, value.capability) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order, required ones without a null check and optional ones
     * only when set; encodedSize mirrors this branch for branch.
     */
    @Override
    public void encode(ProtoWriter writer, LoginReq value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.loginType);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.usercode);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.password);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.imei);
      ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.seedimsi);
      ProtoAdapter.STRING.encodeWithTag(writer, 6, value.seediccid);
      ProtoAdapter.STRING.encodeWithTag(writer, 7, value.deviceType);
      ProtoAdapter.STRING.encodeWithTag(writer, 8, value.version);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.plmn);
      ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.lac);
      ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.cid);
      if (value.devStartTime != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.devStartTime);
      }
      if (value.flag != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 13, value.flag);
      }
      if (value.supportFlowAuth != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 14, value.supportFlowAuth);
      }
      if (value.loginReason != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.loginReason);
      }
      if (value.loginConfig != null) {
        LoginConfig.ADAPTER.encodeWithTag(writer, 16, value.loginConfig);
      }
      if (value.supportWhiteList != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 17, value.supportWhiteList);
      }
      if (value.supportSsimFlowOptimize != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 18, value.supportSsimFlowOptimize);
      }
      // Writes one tag-19 entry per list element rather than a packed block, and nothing for an
      // empty list.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 19, value.routeMcc);
      if (value.loginReasonStr != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 20, value.loginReasonStr);
      }
      if (value.netSearchType != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 21, value.netSearchType);
      }
      if (value.scene != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 22, value.scene);
      }
      if (value.deviceName != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 23, value.deviceName);
      }
      if (value.businessFlag != null) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 24, value.businessFlag);
      }
      if (value.capability != null) {
        ProtoAdapter.UINT64.encodeWithTag(writer, 25, value.capability);
      }
      // Unknown fields come last, so any retained tags follow the known fields in the output.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads key after key until nextTag returns -1 at the end of this message's bounds. A scalar
     * tag seen twice keeps the later value, tag 19 appends each occurrence, and any required field
     * never seen makes build throw.
     */
    @Override
    public LoginReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds when it is nested, and must be handed back to
      // endMessage once the loop ends.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.loginType(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.usercode(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.password(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.imei(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.seedimsi(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.seediccid(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.deviceType(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.version(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.plmn(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.lac(ProtoAdapter.UINT32.decode(reader)); break;
          case 11: builder.cid(ProtoAdapter.UINT32.decode(reader)); break;
          case 12: builder.devStartTime(ProtoAdapter.UINT32.decode(reader)); break;
          case 13: builder.flag(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.supportFlowAuth(ProtoAdapter.UINT32.decode(reader)); break;
          case 15: builder.loginReason(ProtoAdapter.UINT32.decode(reader)); break;
          // A nested LoginConfig is decoded by its own adapter; a second tag 16 replaces the first
          // rather than merging with it.
          case 16: builder.loginConfig(LoginConfig.ADAPTER.decode(reader)); break;
          case 17: builder.supportWhiteList(ProtoAdapter.UINT32.decode(reader)); break;
          case 18: builder.supportSsimFlowOptimize(ProtoAdapter.UINT32.decode(reader)); break;
          // Appends directly to the builder's list, which the Builder constructor created as
          // mutable for this purpose.
          case 19: builder.routeMcc.add(ProtoAdapter.STRING.decode(reader)); break;
          case 20: builder.loginReasonStr(ProtoAdapter.STRING.decode(reader)); break;
          case 21: builder.netSearchType(ProtoAdapter.UINT32.decode(reader)); break;
          case 22: builder.scene(ProtoAdapter.STRING.decode(reader)); break;
          case 23: builder.deviceName(ProtoAdapter.STRING.decode(reader)); break;
          case 24: builder.businessFlag(ProtoAdapter.UINT32.decode(reader)); break;
          case 25: builder.capability(ProtoAdapter.UINT64.decode(reader)); break;
          // Tags this class does not know are read with the raw adapter for their wire type and
          // stored with that type, so encode can write them back in the same form.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage; skipping it would leave the reader positioned
      // wrongly for an enclosing message.
      reader.endMessage(token);
      // Throws if any required field was absent from the input.
      return builder.build();
    }

    /**
     * Produces a copy in which the nested loginConfig goes through its own adapter's redact and
     * all unknown fields are dropped; the copy still has to pass the required-field check in
     * build.
     */
    @Override
    public LoginReq redact(LoginReq value) {
      Builder builder = value.newBuilder();
      if (builder.loginConfig != null) builder.loginConfig = LoginConfig.ADAPTER.redact(builder.loginConfig);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable collector for the message fields; fields are public, so callers may set them directly
   * as well as through the chaining setters, and nothing is validated until build.
   */
  public static final class Builder extends Message.Builder<LoginReq, Builder> {
    public Integer loginType;

    public String usercode;

    public String password;

    public Long imei;

    public Long seedimsi;

    public String seediccid;

    public String deviceType;

    public String version;

    public String plmn;

    public Integer lac;

    public Integer cid;

    public Integer devStartTime;

    public String flag;

    public Integer supportFlowAuth;

    public Integer loginReason;

    public LoginConfig loginConfig;

    public Integer supportWhiteList;

    public Integer supportSsimFlowOptimize;

    public List<String> routeMcc;

    public String loginReasonStr;

    public Integer netSearchType;

    public String scene;

    public String deviceName;

    public Integer businessFlag;

    public Long capability;

    /**
     * Starts routeMcc as an empty mutable list, so the decoder can append to it and build never
     * sees a null list unless routeMcc(null) is called.
     */
    public Builder() {
      routeMcc = Internal.newMutableList();
    }

    /**
     * 登录类型 0：调试环境登录，使用指定CooKie登录调试环境 1：运营环境登录，使用IMSI随机CooKie登录生产环境
     */
    public Builder loginType(Integer loginType) {
      this.loginType = loginType;
      return this;
    }

    /**
     * 用户名
     */
    public Builder usercode(String usercode) {
      this.usercode = usercode;
      return this;
    }

    /**
     * 密码
     */
    public Builder password(String password) {
      this.password = password;
      return this;
    }

    /**
     * App:IMEI
     */
    public Builder imei(Long imei) {
      this.imei = imei;
      return this;
    }

    /**
     * 种子imsi
     */
    public Builder seedimsi(Long seedimsi) {
      this.seedimsi = seedimsi;
      return this;
    }

    /**
     * 种子iccid
     */
    public Builder seediccid(String seediccid) {
      this.seediccid = seediccid;
      return this;
    }

    /**
     * 设备类型（APP端设备：0， DEV设备：1） 2G：G200 3G：G300 4G：GC001 G500 各个手机厂商
     */
    public Builder deviceType(String deviceType) {
      this.deviceType = deviceType;
      return this;
    }

    /**
     * 版本版型
     * 0版本版型
     * 1蒙古版型
     */
    public Builder version(String version) {
      this.version = version;
      return this;
    }

    /**
     * 设备在网状态：3字节MCC + 2字节MNC（0x00表示无在网信息）
     */
    public Builder plmn(String plmn) {
      this.plmn = plmn;
      return this;
    }

    /**
     * No range check; the adapter writes the value's 32 bits as an unsigned varint.
     */
    public Builder lac(Integer lac) {
      this.lac = lac;
      return this;
    }

    public Builder cid(Integer cid) {
      this.cid = cid;
      return this;
    }

    public Builder devStartTime(Integer devStartTime) {
      this.devStartTime = devStartTime;
      return this;
    }

    /**
     * 保留字段，不使用此字段进行业务逻辑
     */
    public Builder flag(String flag) {
      this.flag = flag;
      return this;
    }

    /**
     * 标记APP是否支持流量认证登录
     * 0：不支持 1：支持
     */
    public Builder supportFlowAuth(Integer supportFlowAuth) {
      this.supportFlowAuth = supportFlowAuth;
      return this;
    }

    /**
     * 登录原因（0：网络掉线） 该字段为APP发送给DEV的单向登录原因 APP登录标识为17
     */
    public Builder loginReason(Integer loginReason) {
      this.loginReason = loginReason;
      return this;
    }

    /**
     * APP登录业务配置信息（体现流量、套餐等内容）
     */
    public Builder loginConfig(LoginConfig loginConfig) {
      this.loginConfig = loginConfig;
      return this;
    }

    /**
     * APP是否支持白名单功能，白名单功能打开后，APP需要自行匹配白名单，无匹配才需要截流 0：无此功能 1：有此功能
     */
    public Builder supportWhiteList(Integer supportWhiteList) {
      this.supportWhiteList = supportWhiteList;
      return this;
    }

    /**
     * APP是否支持优化流量截留功能,
     * 可选调优功能，为sim fall back至虚拟号之前，APP向dev发送此标记，dev判断是否优化流量
     * 0：默认此功能
     * 1：无此功能，dev不优化流量
     */
    public Builder supportSsimFlowOptimize(Integer supportSsimFlowOptimize) {
      this.supportSsimFlowOptimize = supportSsimFlowOptimize;
      return this;
    }

    /**
     * Rejects a list holding null elements before storing it; the list object itself is kept, and
     * the LoginReq constructor takes the immutable copy at build time.
     */
    public Builder routeMcc(List<String> routeMcc) {
      Internal.checkElementsNotNull(routeMcc);
      this.routeMcc = routeMcc;
      return this;
    }

    public Builder loginReasonStr(String loginReasonStr) {
      this.loginReasonStr = loginReasonStr;
      return this;
    }

    /**
     * APP同步查网类型到DEV，方便DEV生成网络设置变化的ECI包 0x00 : 无服务或其他 0x01 : GSM 0x02 : EDGE 0x03 : UMTS 0x04 :
     * LTE
     */
    public Builder netSearchType(Integer netSearchType) {
      this.netSearchType = netSearchType;
      return this;
    }

    /**
     * 用于标识场景
     */
    public Builder scene(String scene) {
      this.scene = scene;
      return this;
    }

    /**
     * app 型号
     */
    public Builder deviceName(String deviceName) {
      this.deviceName = deviceName;
      return this;
    }

    /**
     * APP业务标记，影响APP登录/重登逻辑 0x0001(Bit0)：APP是否需要进行流量认证登录，1：需要流量认证登录 0：不需要流量认证登陆
     * 0x0002(Bit1)：APP是否重登，1：需要重登 0：不需要重登
     * 0x0004(Bit2)：APP白名单信息是否更新，1：更新完毕 0：未更新
     */
    public Builder businessFlag(Integer businessFlag) {
      this.businessFlag = businessFlag;
      return this;
    }

    /**
     * app客户端能力，Bit31 必须为1（此Bit是标识APP能力的标志位）
     */
    public Builder capability(Long capability) {
      this.capability = capability;
      return this;
    }

    /**
     * Only the eleven fields marked REQUIRED are checked; the optional fields and routeMcc may
     * stay null or empty.
     */
    @Override
    public LoginReq build() {
      if (loginType == null
          || usercode == null
          || password == null
          || imei == null
          || seedimsi == null
          || seediccid == null
          || deviceType == null
          || version == null
          || plmn == null
          || lac == null
          || cid == null) {
        // Builds an exception whose message names each of the listed fields that is still null,
        // e.g. only "lac" and "cid" when just those two were left unset.
        throw Internal.missingRequiredFields(loginType, "loginType",
            usercode, "usercode",
            password, "password",
            imei, "imei",
            seedimsi, "seedimsi",
            seediccid, "seediccid",
            deviceType, "deviceType",
            version, "version",
            plmn, "plmn",
            lac, "lac",
            cid, "cid");
      }
      // Unknown fields gathered through addUnknownField or addUnknownFields are packed into bytes
      // here and handed to the new message.
      return new LoginReq(loginType, usercode, password, imei, seedimsi, seediccid, deviceType, version, plmn, lac, cid, devStartTime, flag, supportFlowAuth, loginReason, loginConfig, supportWhiteList, supportSsimFlowOptimize, routeMcc, loginReasonStr, netSearchType, scene, deviceName, businessFlag, capability, super.buildUnknownFields());
    }
  }
}
