/*
 * Defines an immutable protobuf message whose fields are one session-id string and 74 nested
 * request messages, under tags 1 to 70 and 75 to 79. Callers fill the nested Builder and call
 * build(), which feeds the full constructor; newBuilder() copies every field back out so a message
 * can be edited and rebuilt. The private adapter held in ADAPTER turns instances into bytes and
 * back. encodedSize and encode walk the fields in tag order and skip nulls; decode fills a fresh
 * Builder tag by tag and keeps unrecognized tags as unknown fields. equals, hashCode and toString
 * all treat a null field as absent.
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

import okio.ByteString;

/**
 * Every field is final and set only by the constructors, so an instance never changes after it is
 * built; to alter one field, call newBuilder(), change it and build again. A null field means its
 * tag is absent and is written as nothing on the wire.
 */
public final class AssReq extends Message<AssReq, AssReq.Builder> {
  /**
   * The single adapter for this type, handed to Message through super(ADAPTER, ...) in the
   * constructor, so serialization requested through the message itself reaches ProtoAdapter_AssReq
   * below.
   */
  public static final ProtoAdapter<AssReq> ADAPTER = new ProtoAdapter_AssReq();

  /**
   * Fixed version number for Java serialization of the message; changing it makes instances
   * serialized under the old value fail to deserialize with an InvalidClassException.
   */
  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_SESSIONID = "";

  /**
   * Tag 1 and the only scalar field, written as a length-delimited UTF-8 string. Null and an empty
   * string differ: null writes nothing, while an empty string still costs two bytes, the key 10 (1
   * × 8 + 2) and a zero length.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sessionid;

  /**
   * First nested-message field; it and all the ones after it are written as key, then a length
   * prefix taken from the nested adapter's encodedSize, then the nested bytes. Tags 1 to 15 use a
   * one-byte key of tag × 8 + 2, here 18.
   */
  @WireField(
      tag = 2,
      adapter = "com.ixvonia.framework.protocol.protobuf.LoginReq#ADAPTER"
  )
  public final LoginReq loginReq;

  /**
   * Tag 3, key byte 26. Decoding replaces rather than merges: if tag 3 appears twice in the input,
   * only the last LogoutReq survives, because the Builder setter overwrites the earlier value.
   */
  @WireField(
      tag = 3,
      adapter = "com.ixvonia.framework.protocol.protobuf.LogoutReq#ADAPTER"
  )
  public final LogoutReq logoutReq;

  /**
   * Tag 4, key byte 34; when null, encodedSize adds 0 and encode writes nothing for it, so absent
   * fields cost no bytes at all.
   */
  @WireField(
      tag = 4,
      adapter = "com.ixvonia.framework.protocol.protobuf.QueryUserParamReq#ADAPTER"
  )
  public final QueryUserParamReq queryUserParamReq;

  /**
   * Tag 5, key byte 42. The same number is used in encodedSize, encode and decode below; changing
   * it in only one of them makes the predicted size and the written bytes disagree.
   */
  @WireField(
      tag = 5,
      adapter = "com.ixvonia.framework.protocol.protobuf.UploadFlowsizeReq#ADAPTER"
  )
  public final UploadFlowsizeReq uploadFlowsizeReq;

  @WireField(
      tag = 6,
      adapter = "com.ixvonia.framework.protocol.protobuf.SupplemenUploadFlowsize#ADAPTER"
  )
  public final SupplemenUploadFlowsize supplemenUploadFlowsize;

  /**
   * Tag 7, key byte 58. Included in equals and hashCode like every other field, so two messages
   * that differ only here compare unequal.
   */
  @WireField(
      tag = 7,
      adapter = "com.ixvonia.framework.protocol.protobuf.DispatchVsimReq#ADAPTER"
  )
  public final DispatchVsimReq dispatchVsimReq;

  @WireField(
      tag = 8,
      adapter = "com.ixvonia.framework.protocol.protobuf.SwitchVsimReq#ADAPTER"
  )
  public final SwitchVsimReq switchVsimReq;

  @WireField(
      tag = 9,
      adapter = "com.ixvonia.framework.protocol.protobuf.ApduAuth#ADAPTER"
  )
  public final ApduAuth apduAuth;

  @WireField(
      tag = 10,
      adapter = "com.ixvonia.framework.protocol.protobuf.GetVsimInfoReq#ADAPTER"
  )
  public final GetVsimInfoReq getVsimInfoReq;

  @WireField(
      tag = 11,
      adapter = "com.ixvonia.framework.protocol.protobuf.GetBinFileReq#ADAPTER"
  )
  public final GetBinFileReq getBinFileReq;

  /**
   * Tag 12, key byte 98. A HeartBeat whose own encodedSize is 0 still costs two bytes here (key 98
   * and length 0), whereas a null heartBeat costs none, so present-but-empty and absent stay
   * distinguishable after decoding.
   */
  @WireField(
      tag = 12,
      adapter = "com.ixvonia.framework.protocol.protobuf.HeartBeat#ADAPTER"
  )
  public final HeartBeat heartBeat;

  /**
   * Tag 13; the field is named resetvsimreq while its type is Reset_VsimReq, and the Builder field
   * and setter use the field's spelling.
   */
  @WireField(
      tag = 13,
      adapter = "com.ixvonia.framework.protocol.protobuf.Reset_VsimReq#ADAPTER"
  )
  public final Reset_VsimReq resetvsimreq;

  /**
   * Tag 14; the field speeddetectionreq carries a SpeedDetectionUrlReq, so every adapter call for
   * it goes through SpeedDetectionUrlReq.ADAPTER, not a type named after the field.
   */
  @WireField(
      tag = 14,
      adapter = "com.ixvonia.framework.protocol.protobuf.SpeedDetectionUrlReq#ADAPTER"
  )
  public final SpeedDetectionUrlReq speeddetectionreq;

  /**
   * Tag 15 is the last tag with a one-byte key: 15 × 8 + 2 = 122, still below 128. The capitalized
   * field name is used as it stands by the setter of the same name.
   */
  @WireField(
      tag = 15,
      adapter = "com.ixvonia.framework.protocol.protobuf.Report_SearchNet_Result#ADAPTER"
  )
  public final Report_SearchNet_Result ReportSearchNetResult;

  /**
   * From tag 16 on, the key no longer fits in seven bits: 16 × 8 + 2 = 130, written as the
   * two-byte varint 0x82 0x01, so each present field from here on costs one extra byte.
   */
  @WireField(
      tag = 16,
      adapter = "com.ixvonia.framework.protocol.protobuf.Upload_basic_info#ADAPTER"
  )
  public final Upload_basic_info UploadBasicInfo;

  @WireField(
      tag = 17,
      adapter = "com.ixvonia.framework.protocol.protobuf.Upload_Current_Speed#ADAPTER"
  )
  public final Upload_Current_Speed UploadCurrentSpeed;

  /**
   * Tag 18. newBuilder copies this reference into the Builder, so the builder and this message
   * point at the same PerformanceLogReport object.
   */
  @WireField(
      tag = 18,
      adapter = "com.ixvonia.framework.protocol.protobuf.Performance_log_report#ADAPTER"
  )
  public final Performance_log_report PerformanceLogReport;

  /**
   * Tag 19. Its position in hashCode's multiply-by-37 chain is fixed by field order, so reordering
   * fields changes hash values but not equality.
   */
  @WireField(
      tag = 19,
      adapter = "com.ixvonia.framework.protocol.protobuf.Upload_Speed_Detection_Result#ADAPTER"
  )
  public final Upload_Speed_Detection_Result UploadSpeedDetectionResult;

  /**
   * Tag 20; the mixed-case name UploadSessionId_Req is spelled the same in the Builder field, its
   * setter and decode case 20.
   */
  @WireField(
      tag = 20,
      adapter = "com.ixvonia.framework.protocol.protobuf.Upload_SessionId_Req#ADAPTER"
  )
  public final Upload_SessionId_Req UploadSessionId_Req;

  @WireField(
      tag = 21,
      adapter = "com.ixvonia.framework.protocol.protobuf.S2c_cmd_resp#ADAPTER"
  )
  public final S2c_cmd_resp s2c_resp;

  @WireField(
      tag = 22,
      adapter = "com.ixvonia.framework.protocol.protobuf.report_qxdm_cfg_info#ADAPTER"
  )
  public final report_qxdm_cfg_info qxdm_cfg_info;

  /**
   * Tag 23; encode emits it after tag 22 and before tag 24, since fields are written in ascending
   * tag order.
   */
  @WireField(
      tag = 23,
      adapter = "com.ixvonia.framework.protocol.protobuf.Ter_Sleep_Notice_Req#ADAPTER"
  )
  public final Ter_Sleep_Notice_Req TerSleepNoticeReq;

  /**
   * Tag 24; stays null after decoding unless tag 24 actually appears in the input.
   */
  @WireField(
      tag = 24,
      adapter = "com.ixvonia.framework.protocol.protobuf.Upload_network_state#ADAPTER"
  )
  public final Upload_network_state UploadNetworkState;

  /**
   * Tag 25; the field is named QueryAountReq, but its type and adapter are QueryUserAcountReq.
   */
  @WireField(
      tag = 25,
      adapter = "com.ixvonia.framework.protocol.protobuf.QueryUserAcountReq#ADAPTER"
  )
  public final QueryUserAcountReq QueryAountReq;

  @WireField(
      tag = 26,
      adapter = "com.ixvonia.framework.protocol.protobuf.System_config_data_req#ADAPTER"
  )
  public final System_config_data_req SystemConfigDataReq;

  @WireField(
      tag = 27,
      adapter = "com.ixvonia.framework.protocol.protobuf.Upload_gps_cfg#ADAPTER"
  )
  public final Upload_gps_cfg UploadGpsCfg;

  /**
   * Tag 28, whose key is 28 × 8 + 2 = 226, written as the two bytes 0xE2 0x01: low seven bits 98
   * plus the continuation bit, then 1.
   */
  @WireField(
      tag = 28,
      adapter = "com.ixvonia.framework.protocol.protobuf.Flow_auth_req#ADAPTER"
  )
  public final Flow_auth_req FlowAuthReq;

  @WireField(
      tag = 29,
      adapter = "com.ixvonia.framework.protocol.protobuf.RTU_Send_SMS_Result_Report#ADAPTER"
  )
  public final RTU_Send_SMS_Result_Report RtuSendSMSResultReport;

  @WireField(
      tag = 30,
      adapter = "com.ixvonia.framework.protocol.protobuf.RTU_Phone_Call_Report#ADAPTER"
  )
  public final RTU_Phone_Call_Report RtuPhoneCallReport;

  @WireField(
      tag = 31,
      adapter = "com.ixvonia.framework.protocol.protobuf.RTU_Send_SMS_Unsoli#ADAPTER"
  )
  public final RTU_Send_SMS_Unsoli RtuSendSMSUnsoli;

  @WireField(
      tag = 32,
      adapter = "com.ixvonia.framework.protocol.protobuf.RTU_Remote_AT_Result#ADAPTER"
  )
  public final RTU_Remote_AT_Result RtuRemoteATResult;

  /**
   * Tag 33; the type Rtu_Task_Req_Ack is cased differently from the RTU_ types at tags 29 to 32,
   * and the adapter path must match that exact spelling.
   */
  @WireField(
      tag = 33,
      adapter = "com.ixvonia.framework.protocol.protobuf.Rtu_Task_Req_Ack#ADAPTER"
  )
  public final Rtu_Task_Req_Ack RtuTaskReqAck;

  @WireField(
      tag = 34,
      adapter = "com.ixvonia.framework.protocol.protobuf.Rtu_Task_Result_Upload#ADAPTER"
  )
  public final Rtu_Task_Result_Upload RtuTaskResultUpload;

  /**
   * Tag 35; the m prefix is part of the field name and of its Builder setter, so callers write
   * builder.mPhySimLoginReq(...).
   */
  @WireField(
      tag = 35,
      adapter = "com.ixvonia.framework.protocol.protobuf.PhySimLoginReq#ADAPTER"
  )
  public final PhySimLoginReq mPhySimLoginReq;

  @WireField(
      tag = 36,
      adapter = "com.ixvonia.framework.protocol.protobuf.PhySimLogoutReq#ADAPTER"
  )
  public final PhySimLogoutReq mPhySimLogoutReq;

  @WireField(
      tag = 37,
      adapter = "com.ixvonia.framework.protocol.protobuf.PhySimHeartBeatReq#ADAPTER"
  )
  public final PhySimHeartBeatReq mPhySimHeartBeatReq;

  @WireField(
      tag = 38,
      adapter = "com.ixvonia.framework.protocol.protobuf.PhySimUploadFlowReq#ADAPTER"
  )
  public final PhySimUploadFlowReq mPhySimUploadFlowReq;

  /**
   * Tag 39; the field auto_switch_vsim_cfg has the type auto_switch_vsim_cfg_type, whose name has
   * an extra _type suffix; the same holds for tags 40 and 41.
   */
  @WireField(
      tag = 39,
      adapter = "com.ixvonia.framework.protocol.protobuf.auto_switch_vsim_cfg_type#ADAPTER"
  )
  public final auto_switch_vsim_cfg_type auto_switch_vsim_cfg;

  @WireField(
      tag = 40,
      adapter = "com.ixvonia.framework.protocol.protobuf.user_account_display_req_type#ADAPTER"
  )
  public final user_account_display_req_type user_account_display_req;

  @WireField(
      tag = 41,
      adapter = "com.ixvonia.framework.protocol.protobuf.upload_lac_change_type#ADAPTER"
  )
  public final upload_lac_change_type upload_lac_change;

  @WireField(
      tag = 42,
      adapter = "com.ixvonia.framework.protocol.protobuf.UpdateSoftsimStatusReq#ADAPTER"
  )
  public final UpdateSoftsimStatusReq updateSoftsimStatusReq;

  @WireField(
      tag = 43,
      adapter = "com.ixvonia.framework.protocol.protobuf.DispatchSoftsimReq#ADAPTER"
  )
  public final DispatchSoftsimReq dispatchSoftsimReq;

  /**
   * Tag 44; despite the get prefix this is a plain field, and the Builder method of the same name
   * is a setter, not an accessor.
   */
  @WireField(
      tag = 44,
      adapter = "com.ixvonia.framework.protocol.protobuf.GetSoftsimInfoReq#ADAPTER"
  )
  public final GetSoftsimInfoReq getSoftsimInfoReq;

  @WireField(
      tag = 45,
      adapter = "com.ixvonia.framework.protocol.protobuf.GetSoftsimBinReq#ADAPTER"
  )
  public final GetSoftsimBinReq getSoftsimBinReq;

  @WireField(
      tag = 46,
      adapter = "com.ixvonia.framework.protocol.protobuf.SoftsimFlowUploadReq#ADAPTER"
  )
  public final SoftsimFlowUploadReq softsimFlowUploadReq;

  @WireField(
      tag = 47,
      adapter = "com.ixvonia.framework.protocol.protobuf.SimpleLoginReq#ADAPTER"
  )
  public final SimpleLoginReq simpleLoginReq;

  @WireField(
      tag = 48,
      adapter = "com.ixvonia.framework.protocol.protobuf.SimpleLogoutReq#ADAPTER"
  )
  public final SimpleLogoutReq simpleLogoutReq;

  @WireField(
      tag = 49,
      adapter = "com.ixvonia.framework.protocol.protobuf.Notify_Req#ADAPTER"
  )
  public final Notify_Req NotifyReq;

  /**
   * Tag 50; the field extSoftsimReq carries a DispatchExtSoftsimReq, so its adapter is
   * DispatchExtSoftsimReq.ADAPTER.
   */
  @WireField(
      tag = 50,
      adapter = "com.ixvonia.framework.protocol.protobuf.DispatchExtSoftsimReq#ADAPTER"
  )
  public final DispatchExtSoftsimReq extSoftsimReq;

  /**
   * Tag 51; the field is spelled reclaiExtSoftsimReq, differing from its type
   * ReclaimExtSoftsimReq, and all code here uses the field's spelling.
   */
  @WireField(
      tag = 51,
      adapter = "com.ixvonia.framework.protocol.protobuf.ReclaimExtSoftsimReq#ADAPTER"
  )
  public final ReclaimExtSoftsimReq reclaiExtSoftsimReq;

  /**
   * Tag 52; this UploadExtSoftsimListReq is a different type from the UploadExtSoftsimListReqPhone
   * at tag 60, and each has its own adapter.
   */
  @WireField(
      tag = 52,
      adapter = "com.ixvonia.framework.protocol.protobuf.UploadExtSoftsimListReq#ADAPTER"
  )
  public final UploadExtSoftsimListReq uploadExtSoftsimListReq;

  @WireField(
      tag = 53,
      adapter = "com.ixvonia.framework.protocol.protobuf.ExtSoftsimRuleReq#ADAPTER"
  )
  public final ExtSoftsimRuleReq extSoftsimRuleReq;

  @WireField(
      tag = 54,
      adapter = "com.ixvonia.framework.protocol.protobuf.ExtSoftsimUpdateReq#ADAPTER"
  )
  public final ExtSoftsimUpdateReq extSoftsimUpdateReq;

  @WireField(
      tag = 55,
      adapter = "com.ixvonia.framework.protocol.protobuf.ExtSoftsimUploadErrorReq#ADAPTER"
  )
  public final ExtSoftsimUploadErrorReq extSoftsimUploadErrorReq;

  /**
   * Tag 56; the field extSoftsimWarnReq carries the lowercase type softsim_seed_warning_req, whose
   * adapter path is named here.
   */
  @WireField(
      tag = 56,
      adapter = "com.ixvonia.framework.protocol.protobuf.softsim_seed_warning_req#ADAPTER"
  )
  public final softsim_seed_warning_req extSoftsimWarnReq;

  @WireField(
      tag = 57,
      adapter = "com.ixvonia.framework.protocol.protobuf.Frequent_auth_detection_result_req#ADAPTER"
  )
  public final Frequent_auth_detection_result_req freAuthDetectResultReq;

  @WireField(
      tag = 58,
      adapter = "com.ixvonia.framework.protocol.protobuf.Cloudsim_socket_ok_req#ADAPTER"
  )
  public final Cloudsim_socket_ok_req cloudsimSocketOkReq;

  @WireField(
      tag = 59,
      adapter = "com.ixvonia.framework.protocol.protobuf.One_key_switch_card_frequently_alarm_req#ADAPTER"
  )
  public final One_key_switch_card_frequently_alarm_req oneKeySwitchCardAlarmReq;

  /**
   * Tag 60; holds the separate type UploadExtSoftsimListReqPhone, not the UploadExtSoftsimListReq
   * at tag 52.
   */
  @WireField(
      tag = 60,
      adapter = "com.ixvonia.framework.protocol.protobuf.UploadExtSoftsimListReqPhone#ADAPTER"
  )
  public final UploadExtSoftsimListReqPhone uploadExtSoftsimListReqPhone;

  @WireField(
      tag = 61,
      adapter = "com.ixvonia.framework.protocol.protobuf.Frequently_operator_req#ADAPTER"
  )
  public final Frequently_operator_req frequentlyOperatorReq;

  @WireField(
      tag = 62,
      adapter = "com.ixvonia.framework.protocol.protobuf.SoftsimFlowUploadForPhoneReq#ADAPTER"
  )
  public final SoftsimFlowUploadForPhoneReq softsimFlowUploadForPhoneReq;

  @WireField(
      tag = 63,
      adapter = "com.ixvonia.framework.protocol.protobuf.GetSrFreqAuthCfgReq#ADAPTER"
  )
  public final GetSrFreqAuthCfgReq getSrFreqAuthCfgReq;

  @WireField(
      tag = 64,
      adapter = "com.ixvonia.framework.protocol.protobuf.GetSrFreqAuthActionCfgReq#ADAPTER"
  )
  public final GetSrFreqAuthActionCfgReq getSrFreqAuthActionCfgReq;

  /**
   * Tag 65; the field adds a get prefix that its type Freq34GAuthCfgReq lacks, as do the fields at
   * tags 66, 68 and 69.
   */
  @WireField(
      tag = 65,
      adapter = "com.ixvonia.framework.protocol.protobuf.Freq34GAuthCfgReq#ADAPTER"
  )
  public final Freq34GAuthCfgReq getFreq34GAuthCfgReq;

  @WireField(
      tag = 66,
      adapter = "com.ixvonia.framework.protocol.protobuf.NetworkStatusTestReq#ADAPTER"
  )
  public final NetworkStatusTestReq getNetworkStatusTestReq;

  @WireField(
      tag = 67,
      adapter = "com.ixvonia.framework.protocol.protobuf.StateReportReq#ADAPTER"
  )
  public final StateReportReq stateReportReq;

  /**
   * Tag 68; the field getCloudCkeckStatusReq is spelled Ckeck while its type is
   * CloudCheckStatusReq, and every reference in this class uses the field's spelling.
   */
  @WireField(
      tag = 68,
      adapter = "com.ixvonia.framework.protocol.protobuf.CloudCheckStatusReq#ADAPTER"
  )
  public final CloudCheckStatusReq getCloudCkeckStatusReq;

  @WireField(
      tag = 69,
      adapter = "com.ixvonia.framework.protocol.protobuf.PhySimDeviceInfoReq#ADAPTER"
  )
  public final PhySimDeviceInfoReq getPhySimDeviceInfoReq;

  /**
   * Tag 70 ends the contiguous run. Tags 71 to 74 have no field, so decode sends them to its
   * default branch and keeps them as unknown fields.
   */
  @WireField(
      tag = 70,
      adapter = "com.ixvonia.framework.protocol.protobuf.UploadInfoToAppReq#ADAPTER"
  )
  public final UploadInfoToAppReq uploadInfoToAppReq;

  /**
   * Tag 75 starts the last group; its key is 75 × 8 + 2 = 602, a two-byte varint like every key
   * from tag 16 up.
   */
  @WireField(
      tag = 75,
      adapter = "com.ixvonia.framework.protocol.protobuf.BtSimInfoReq#ADAPTER"
  )
  public final BtSimInfoReq getBtSimInfoReq;

  @WireField(
      tag = 76,
      adapter = "com.ixvonia.framework.protocol.protobuf.BtSimDispatchOrSwitchVsimReq#ADAPTER"
  )
  public final BtSimDispatchOrSwitchVsimReq btSimDispatchOrSwitchVsimReq;

  @WireField(
      tag = 77,
      adapter = "com.ixvonia.framework.protocol.protobuf.BtSimAuthReq#ADAPTER"
  )
  public final BtSimAuthReq btSimAuthReq;

  @WireField(
      tag = 78,
      adapter = "com.ixvonia.framework.protocol.protobuf.RecycleBtsimReq#ADAPTER"
  )
  public final RecycleBtsimReq recycleBtsimReq;

  /**
   * Tag 79, the highest tag here. Adding a field needs an unused tag plus matching entries in both
   * constructors, newBuilder, equals, hashCode, toString, all four adapter methods and the
   * Builder.
   */
  @WireField(
      tag = 79,
      adapter = "com.ixvonia.framework.protocol.protobuf.BtsimFlowReq#ADAPTER"
  )
  public final BtsimFlowReq btsimFlowReq;

  /**
   * Constructor for callers with no unknown fields: it passes ByteString.EMPTY as the last
   * argument, so the message later encodes only its declared fields. Any argument may be null,
   * meaning absent. Because all 75 parameter types differ, swapping two arguments fails to compile
   * rather than silently putting a value under the wrong tag.
   */
  public AssReq(String sessionid, LoginReq loginReq, LogoutReq logoutReq,
      QueryUserParamReq queryUserParamReq, UploadFlowsizeReq uploadFlowsizeReq,
      SupplemenUploadFlowsize supplemenUploadFlowsize, DispatchVsimReq dispatchVsimReq,
      SwitchVsimReq switchVsimReq, ApduAuth apduAuth, GetVsimInfoReq getVsimInfoReq,
      GetBinFileReq getBinFileReq, HeartBeat heartBeat, Reset_VsimReq resetvsimreq,
      SpeedDetectionUrlReq speeddetectionreq, Report_SearchNet_Result ReportSearchNetResult,
      Upload_basic_info UploadBasicInfo, Upload_Current_Speed UploadCurrentSpeed,
      Performance_log_report PerformanceLogReport,
      Upload_Speed_Detection_Result UploadSpeedDetectionResult,
      Upload_SessionId_Req UploadSessionId_Req, S2c_cmd_resp s2c_resp,
      report_qxdm_cfg_info qxdm_cfg_info, Ter_Sleep_Notice_Req TerSleepNoticeReq,
      Upload_network_state UploadNetworkState, QueryUserAcountReq QueryAountReq,
      System_config_data_req SystemConfigDataReq, Upload_gps_cfg UploadGpsCfg,
      Flow_auth_req FlowAuthReq, RTU_Send_SMS_Result_Report RtuSendSMSResultReport,
      RTU_Phone_Call_Report RtuPhoneCallReport, RTU_Send_SMS_Unsoli RtuSendSMSUnsoli,
      RTU_Remote_AT_Result RtuRemoteATResult, Rtu_Task_Req_Ack RtuTaskReqAck,
      Rtu_Task_Result_Upload RtuTaskResultUpload, PhySimLoginReq mPhySimLoginReq,
      PhySimLogoutReq mPhySimLogoutReq, PhySimHeartBeatReq mPhySimHeartBeatReq,
      PhySimUploadFlowReq mPhySimUploadFlowReq, auto_switch_vsim_cfg_type auto_switch_vsim_cfg,
      user_account_display_req_type user_account_display_req,
      upload_lac_change_type upload_lac_change, UpdateSoftsimStatusReq updateSoftsimStatusReq,
      DispatchSoftsimReq dispatchSoftsimReq, GetSoftsimInfoReq getSoftsimInfoReq,
      GetSoftsimBinReq getSoftsimBinReq, SoftsimFlowUploadReq softsimFlowUploadReq,
      SimpleLoginReq simpleLoginReq, SimpleLogoutReq simpleLogoutReq, Notify_Req NotifyReq,
      DispatchExtSoftsimReq extSoftsimReq, ReclaimExtSoftsimReq reclaiExtSoftsimReq,
      UploadExtSoftsimListReq uploadExtSoftsimListReq, ExtSoftsimRuleReq extSoftsimRuleReq,
      ExtSoftsimUpdateReq extSoftsimUpdateReq, ExtSoftsimUploadErrorReq extSoftsimUploadErrorReq,
      softsim_seed_warning_req extSoftsimWarnReq,
      Frequent_auth_detection_result_req freAuthDetectResultReq,
      Cloudsim_socket_ok_req cloudsimSocketOkReq,
      One_key_switch_card_frequently_alarm_req oneKeySwitchCardAlarmReq,
      UploadExtSoftsimListReqPhone uploadExtSoftsimListReqPhone,
      Frequently_operator_req frequentlyOperatorReq,
      SoftsimFlowUploadForPhoneReq softsimFlowUploadForPhoneReq,
      GetSrFreqAuthCfgReq getSrFreqAuthCfgReq,
      GetSrFreqAuthActionCfgReq getSrFreqAuthActionCfgReq,
      Freq34GAuthCfgReq getFreq34GAuthCfgReq,
      NetworkStatusTestReq getNetworkStatusTestReq,
      StateReportReq stateReportReq,
      CloudCheckStatusReq getCloudCkeckStatusReq,
      PhySimDeviceInfoReq getPhySimDeviceInfoReq,
      UploadInfoToAppReq uploadInfoToAppReq,
      BtSimInfoReq getBtSimInfoReq,
      BtSimDispatchOrSwitchVsimReq btSimDispatchOrSwitchVsimReq,
      BtSimAuthReq btSimAuthReq,
      RecycleBtsimReq recycleBtsimReq,
      BtsimFlowReq btsimFlowReq) {
    this(sessionid, loginReq, logoutReq, queryUserParamReq, uploadFlowsizeReq, supplemenUploadFlowsize, dispatchVsimReq, switchVsimReq, apduAuth, getVsimInfoReq, getBinFileReq, heartBeat, resetvsimreq, speeddetectionreq, ReportSearchNetResult, UploadBasicInfo, UploadCurrentSpeed, PerformanceLogReport, UploadSpeedDetectionResult, UploadSessionId_Req, s2c_resp, qxdm_cfg_info, TerSleepNoticeReq, UploadNetworkState, QueryAountReq, SystemConfigDataReq, UploadGpsCfg, FlowAuthReq, RtuSendSMSResultReport, RtuPhoneCallReport, RtuSendSMSUnsoli, RtuRemoteATResult, RtuTaskReqAck, RtuTaskResultUpload, mPhySimLoginReq, mPhySimLogoutReq, mPhySimHeartBeatReq, mPhySimUploadFlowReq, auto_switch_vsim_cfg, user_account_display_req, upload_lac_change,
        updateSoftsimStatusReq, dispatchSoftsimReq, getSoftsimInfoReq, getSoftsimBinReq, softsimFlowUploadReq,
        simpleLoginReq, simpleLogoutReq, NotifyReq, extSoftsimReq, reclaiExtSoftsimReq,uploadExtSoftsimListReq
        , extSoftsimRuleReq, extSoftsimUpdateReq, extSoftsimUploadErrorReq, extSoftsimWarnReq
        ,freAuthDetectResultReq, cloudsimSocketOkReq, oneKeySwitchCardAlarmReq,
        uploadExtSoftsimListReqPhone, frequentlyOperatorReq, softsimFlowUploadForPhoneReq,
        getSrFreqAuthCfgReq, getSrFreqAuthActionCfgReq, getFreq34GAuthCfgReq, getNetworkStatusTestReq,
        stateReportReq,getCloudCkeckStatusReq,getPhySimDeviceInfoReq, uploadInfoToAppReq, getBtSimInfoReq,
        btSimDispatchOrSwitchVsimReq, btSimAuthReq, recycleBtsimReq, btsimFlowReq,ByteString.EMPTY);
  }

  /**
   * Full constructor, used by build() and by the shorter constructor. It stores each reference as
   * given, without null checks, and hands unknownFields to Message, so unknownFields() later
   * returns exactly these bytes for encode to write back.
   */
  public AssReq(String sessionid, LoginReq loginReq, LogoutReq logoutReq,
      QueryUserParamReq queryUserParamReq, UploadFlowsizeReq uploadFlowsizeReq,
      SupplemenUploadFlowsize supplemenUploadFlowsize, DispatchVsimReq dispatchVsimReq,
      SwitchVsimReq switchVsimReq, ApduAuth apduAuth, GetVsimInfoReq getVsimInfoReq,
      GetBinFileReq getBinFileReq, HeartBeat heartBeat, Reset_VsimReq resetvsimreq,
      SpeedDetectionUrlReq speeddetectionreq, Report_SearchNet_Result ReportSearchNetResult,
      Upload_basic_info UploadBasicInfo, Upload_Current_Speed UploadCurrentSpeed,
      Performance_log_report PerformanceLogReport,
      Upload_Speed_Detection_Result UploadSpeedDetectionResult,
      Upload_SessionId_Req UploadSessionId_Req, S2c_cmd_resp s2c_resp,
      report_qxdm_cfg_info qxdm_cfg_info, Ter_Sleep_Notice_Req TerSleepNoticeReq,
      Upload_network_state UploadNetworkState, QueryUserAcountReq QueryAountReq,
      System_config_data_req SystemConfigDataReq, Upload_gps_cfg UploadGpsCfg,
      Flow_auth_req FlowAuthReq, RTU_Send_SMS_Result_Report RtuSendSMSResultReport,
      RTU_Phone_Call_Report RtuPhoneCallReport, RTU_Send_SMS_Unsoli RtuSendSMSUnsoli,
      RTU_Remote_AT_Result RtuRemoteATResult, Rtu_Task_Req_Ack RtuTaskReqAck,
      Rtu_Task_Result_Upload RtuTaskResultUpload, PhySimLoginReq mPhySimLoginReq,
      PhySimLogoutReq mPhySimLogoutReq, PhySimHeartBeatReq mPhySimHeartBeatReq,
      PhySimUploadFlowReq mPhySimUploadFlowReq, auto_switch_vsim_cfg_type auto_switch_vsim_cfg,
      user_account_display_req_type user_account_display_req,
      upload_lac_change_type upload_lac_change,UpdateSoftsimStatusReq updateSoftsimStatusReq,
      DispatchSoftsimReq dispatchSoftsimReq , GetSoftsimInfoReq getSoftsimInfoReq,
      GetSoftsimBinReq getSoftsimBinReq, SoftsimFlowUploadReq softsimFlowUploadReq,
      SimpleLoginReq simpleLoginReq, SimpleLogoutReq simpleLogoutReq, Notify_Req NotifyReq,
      DispatchExtSoftsimReq extSoftsimReq, ReclaimExtSoftsimReq reclaiExtSoftsimReq,
      UploadExtSoftsimListReq uploadExtSoftsimListReq, ExtSoftsimRuleReq extSoftsimRuleReq,
      ExtSoftsimUpdateReq extSoftsimUpdateReq, ExtSoftsimUploadErrorReq extSoftsimUploadErrorReq,
      softsim_seed_warning_req extSoftsimWarnReq,
      Frequent_auth_detection_result_req freAuthDetectResultReq,
      Cloudsim_socket_ok_req cloudsimSocketOkReq,
      One_key_switch_card_frequently_alarm_req oneKeySwitchCardAlarmReq,
      UploadExtSoftsimListReqPhone uploadExtSoftsimListReqPhone,
      Frequently_operator_req frequentlyOperatorReq,
      SoftsimFlowUploadForPhoneReq softsimFlowUploadForPhoneReq,
      GetSrFreqAuthCfgReq getSrFreqAuthCfgReq,
      GetSrFreqAuthActionCfgReq getSrFreqAuthActionCfgReq,
      Freq34GAuthCfgReq getFreq34GAuthCfgReq,
      NetworkStatusTestReq getNetworkStatusTestReq,
      StateReportReq stateReportReq,
      CloudCheckStatusReq getCloudCkeckStatusReq,
      PhySimDeviceInfoReq getPhySimDeviceInfoReq,
      UploadInfoToAppReq uploadInfoToAppReq,
      BtSimInfoReq getBtSimInfoReq,
      BtSimDispatchOrSwitchVsimReq btSimDispatchOrSwitchVsimReq,
      BtSimAuthReq btSimAuthReq,
      RecycleBtsimReq recycleBtsimReq,
      BtsimFlowReq btsimFlowReq,
      ByteString unknownFields) {
    // Java requires super to come first; Message keeps ADAPTER and the unknown-field bytes before
    // any field of this class is assigned.
    super(ADAPTER, unknownFields);
    // Each assignment is a plain reference copy, so a nested message passed here is the same
    // object the field later returns.
    this.sessionid = sessionid;
    this.loginReq = loginReq;
    this.logoutReq = logoutReq;
    this.queryUserParamReq = queryUserParamReq;
    this.uploadFlowsizeReq = uploadFlowsizeReq;
    this.supplemenUploadFlowsize = supplemenUploadFlowsize;
    this.dispatchVsimReq = dispatchVsimReq;
    this.switchVsimReq = switchVsimReq;
    this.apduAuth = apduAuth;
    this.getVsimInfoReq = getVsimInfoReq;
    this.getBinFileReq = getBinFileReq;
    this.heartBeat = heartBeat;
    this.resetvsimreq = resetvsimreq;
    this.speeddetectionreq = speeddetectionreq;
    this.ReportSearchNetResult = ReportSearchNetResult;
    this.UploadBasicInfo = UploadBasicInfo;
    this.UploadCurrentSpeed = UploadCurrentSpeed;
    this.PerformanceLogReport = PerformanceLogReport;
    this.UploadSpeedDetectionResult = UploadSpeedDetectionResult;
    this.UploadSessionId_Req = UploadSessionId_Req;
    this.s2c_resp = s2c_resp;
    this.qxdm_cfg_info = qxdm_cfg_info;
    this.TerSleepNoticeReq = TerSleepNoticeReq;
    this.UploadNetworkState = UploadNetworkState;
    this.QueryAountReq = QueryAountReq;
    this.SystemConfigDataReq = SystemConfigDataReq;
    this.UploadGpsCfg = UploadGpsCfg;
    this.FlowAuthReq = FlowAuthReq;
    this.RtuSendSMSResultReport = RtuSendSMSResultReport;
    this.RtuPhoneCallReport = RtuPhoneCallReport;
    this.RtuSendSMSUnsoli = RtuSendSMSUnsoli;
    this.RtuRemoteATResult = RtuRemoteATResult;
    this.RtuTaskReqAck = RtuTaskReqAck;
    this.RtuTaskResultUpload = RtuTaskResultUpload;
    this.mPhySimLoginReq = mPhySimLoginReq;
    this.mPhySimLogoutReq = mPhySimLogoutReq;
    this.mPhySimHeartBeatReq = mPhySimHeartBeatReq;
    this.mPhySimUploadFlowReq = mPhySimUploadFlowReq;
    this.auto_switch_vsim_cfg = auto_switch_vsim_cfg;
    this.user_account_display_req = user_account_display_req;
    this.upload_lac_change = upload_lac_change;
    this.updateSoftsimStatusReq = updateSoftsimStatusReq;
    this.dispatchSoftsimReq = dispatchSoftsimReq;
    this.getSoftsimInfoReq = getSoftsimInfoReq;
    this.getSoftsimBinReq = getSoftsimBinReq;
    this.softsimFlowUploadReq = softsimFlowUploadReq;
    this.simpleLoginReq = simpleLoginReq;
    this.simpleLogoutReq = simpleLogoutReq;
    this.NotifyReq = NotifyReq;
    this.extSoftsimReq = extSoftsimReq;
    this.reclaiExtSoftsimReq = reclaiExtSoftsimReq;
    this.uploadExtSoftsimListReq = uploadExtSoftsimListReq;
    this.extSoftsimRuleReq = extSoftsimRuleReq;
    this.extSoftsimUpdateReq = extSoftsimUpdateReq;
    this.extSoftsimUploadErrorReq = extSoftsimUploadErrorReq;
    this.extSoftsimWarnReq = extSoftsimWarnReq;
    this.freAuthDetectResultReq = freAuthDetectResultReq;
    this.cloudsimSocketOkReq = cloudsimSocketOkReq;
    this.oneKeySwitchCardAlarmReq = oneKeySwitchCardAlarmReq;
    this.uploadExtSoftsimListReqPhone = uploadExtSoftsimListReqPhone;
    this.frequentlyOperatorReq = frequentlyOperatorReq;
    this.softsimFlowUploadForPhoneReq = softsimFlowUploadForPhoneReq;
    this.getSrFreqAuthCfgReq = getSrFreqAuthCfgReq;
    this.getSrFreqAuthActionCfgReq = getSrFreqAuthActionCfgReq;
    this.getFreq34GAuthCfgReq = getFreq34GAuthCfgReq;
    this.getNetworkStatusTestReq = getNetworkStatusTestReq;
    this.stateReportReq = stateReportReq;
    this.getCloudCkeckStatusReq = getCloudCkeckStatusReq;
    this.getPhySimDeviceInfoReq = getPhySimDeviceInfoReq;
    this.uploadInfoToAppReq = uploadInfoToAppReq;
    this.getBtSimInfoReq = getBtSimInfoReq;
    this.btSimDispatchOrSwitchVsimReq = btSimDispatchOrSwitchVsimReq;
    this.btSimAuthReq = btSimAuthReq;
    this.recycleBtsimReq = recycleBtsimReq;
    this.btsimFlowReq = btsimFlowReq;
  }

  /**
   * Returns a mutable Builder preloaded with this message's field references and unknown fields,
   * so calling build() on it without changes yields a message equal to this one. The field list
   * here must match the constructor and build(): a field left out would silently become null
   * whenever a message is edited and rebuilt.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sessionid = sessionid;
    builder.loginReq = loginReq;
    builder.logoutReq = logoutReq;
    builder.queryUserParamReq = queryUserParamReq;
    builder.uploadFlowsizeReq = uploadFlowsizeReq;
    builder.supplemenUploadFlowsize = supplemenUploadFlowsize;
    builder.dispatchVsimReq = dispatchVsimReq;
    builder.switchVsimReq = switchVsimReq;
    builder.apduAuth = apduAuth;
    builder.getVsimInfoReq = getVsimInfoReq;
    builder.getBinFileReq = getBinFileReq;
    builder.heartBeat = heartBeat;
    builder.resetvsimreq = resetvsimreq;
    builder.speeddetectionreq = speeddetectionreq;
    builder.ReportSearchNetResult = ReportSearchNetResult;
    builder.UploadBasicInfo = UploadBasicInfo;
    builder.UploadCurrentSpeed = UploadCurrentSpeed;
    builder.PerformanceLogReport = PerformanceLogReport;
    builder.UploadSpeedDetectionResult = UploadSpeedDetectionResult;
    builder.UploadSessionId_Req = UploadSessionId_Req;
    builder.s2c_resp = s2c_resp;
    builder.qxdm_cfg_info = qxdm_cfg_info;
    builder.TerSleepNoticeReq = TerSleepNoticeReq;
    builder.UploadNetworkState = UploadNetworkState;
    builder.QueryAountReq = QueryAountReq;
    builder.SystemConfigDataReq = SystemConfigDataReq;
    builder.UploadGpsCfg = UploadGpsCfg;
    builder.FlowAuthReq = FlowAuthReq;
    builder.RtuSendSMSResultReport = RtuSendSMSResultReport;
    builder.RtuPhoneCallReport = RtuPhoneCallReport;
    builder.RtuSendSMSUnsoli = RtuSendSMSUnsoli;
    builder.RtuRemoteATResult = RtuRemoteATResult;
    builder.RtuTaskReqAck = RtuTaskReqAck;
    builder.RtuTaskResultUpload = RtuTaskResultUpload;
    builder.mPhySimLoginReq = mPhySimLoginReq;
    builder.mPhySimLogoutReq = mPhySimLogoutReq;
    builder.mPhySimHeartBeatReq = mPhySimHeartBeatReq;
    builder.mPhySimUploadFlowReq = mPhySimUploadFlowReq;
    builder.auto_switch_vsim_cfg = auto_switch_vsim_cfg;
    builder.user_account_display_req = user_account_display_req;
    builder.upload_lac_change = upload_lac_change;
    builder.updateSoftsimStatusReq = updateSoftsimStatusReq;
    builder.dispatchSoftsimReq = dispatchSoftsimReq;
    builder.getSoftsimInfoReq = getSoftsimInfoReq;
    builder.getSoftsimBinReq = getSoftsimBinReq;
    builder.softsimFlowUploadReq = softsimFlowUploadReq;
    builder.simpleLoginReq = simpleLoginReq;
    builder.simpleLogoutReq = simpleLogoutReq;
    builder.NotifyReq = NotifyReq;
    builder.extSoftsimReq = extSoftsimReq;
    builder.reclaiExtSoftsimReq = reclaiExtSoftsimReq;
    builder.uploadExtSoftsimListReq = uploadExtSoftsimListReq;
    builder.extSoftsimRuleReq = extSoftsimRuleReq;
    builder.extSoftsimUpdateReq = extSoftsimUpdateReq;
    builder.extSoftsimUploadErrorReq = extSoftsimUploadErrorReq;
    builder.extSoftsimWarnReq = extSoftsimWarnReq;
    builder.freAuthDetectResultReq = freAuthDetectResultReq;
    builder.cloudsimSocketOkReq = cloudsimSocketOkReq;
    builder.oneKeySwitchCardAlarmReq = oneKeySwitchCardAlarmReq;
    builder.uploadExtSoftsimListReqPhone = uploadExtSoftsimListReqPhone;
    builder.frequentlyOperatorReq = frequentlyOperatorReq;
    builder.softsimFlowUploadForPhoneReq = softsimFlowUploadForPhoneReq;
    builder.getSrFreqAuthCfgReq = getSrFreqAuthCfgReq;
    builder.getSrFreqAuthActionCfgReq = getSrFreqAuthActionCfgReq;
    builder.getFreq34GAuthCfgReq = getFreq34GAuthCfgReq;
    builder.getNetworkStatusTestReq = getNetworkStatusTestReq;
    builder.stateReportReq = stateReportReq;
    builder.getCloudCkeckStatusReq = getCloudCkeckStatusReq;
    builder.getPhySimDeviceInfoReq = getPhySimDeviceInfoReq;
    builder.uploadInfoToAppReq = uploadInfoToAppReq;
    builder.getBtSimInfoReq = getBtSimInfoReq;
    builder.btSimDispatchOrSwitchVsimReq = btSimDispatchOrSwitchVsimReq;
    builder.btSimAuthReq = btSimAuthReq;
    builder.recycleBtsimReq = recycleBtsimReq;
    builder.btsimFlowReq = btsimFlowReq;
    // Carries the unknown fields over, so tags this class does not declare, such as 71 to 74,
    // survive an edit-and-rebuild round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over the unknown-field bytes and all 75 fields. Each field goes through Wire's
   * Internal.equals, so two nulls match and a null never matches a value. Because the class is
   * final, the instanceof test accepts only AssReq itself.
   */
  @Override
  public boolean equals(Object other) {
    // Identity shortcut that avoids walking all 75 fields when an instance is compared with
    // itself.
    if (other == this) return true;
    if (!(other instanceof AssReq)) return false;
    AssReq o = (AssReq) other;
    // Unknown fields are compared first, so two messages with identical declared fields but
    // different undeclared bytes are unequal; the && chain stops at the first field that differs.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sessionid, o.sessionid)
        && Internal.equals(loginReq, o.loginReq)
        && Internal.equals(logoutReq, o.logoutReq)
        && Internal.equals(queryUserParamReq, o.queryUserParamReq)
        && Internal.equals(uploadFlowsizeReq, o.uploadFlowsizeReq)
        && Internal.equals(supplemenUploadFlowsize, o.supplemenUploadFlowsize)
        && Internal.equals(dispatchVsimReq, o.dispatchVsimReq)
        && Internal.equals(switchVsimReq, o.switchVsimReq)
        && Internal.equals(apduAuth, o.apduAuth)
        && Internal.equals(getVsimInfoReq, o.getVsimInfoReq)
        && Internal.equals(getBinFileReq, o.getBinFileReq)
        && Internal.equals(heartBeat, o.heartBeat)
        && Internal.equals(resetvsimreq, o.resetvsimreq)
        && Internal.equals(speeddetectionreq, o.speeddetectionreq)
        && Internal.equals(ReportSearchNetResult, o.ReportSearchNetResult)
        && Internal.equals(UploadBasicInfo, o.UploadBasicInfo)
        && Internal.equals(UploadCurrentSpeed, o.UploadCurrentSpeed)
        && Internal.equals(PerformanceLogReport, o.PerformanceLogReport)
        && Internal.equals(UploadSpeedDetectionResult, o.UploadSpeedDetectionResult)
        && Internal.equals(UploadSessionId_Req, o.UploadSessionId_Req)
        && Internal.equals(s2c_resp, o.s2c_resp)
        && Internal.equals(qxdm_cfg_info, o.qxdm_cfg_info)
        && Internal.equals(TerSleepNoticeReq, o.TerSleepNoticeReq)
        && Internal.equals(UploadNetworkState, o.UploadNetworkState)
        && Internal.equals(QueryAountReq, o.QueryAountReq)
        && Internal.equals(SystemConfigDataReq, o.SystemConfigDataReq)
        && Internal.equals(UploadGpsCfg, o.UploadGpsCfg)
        && Internal.equals(FlowAuthReq, o.FlowAuthReq)
        && Internal.equals(RtuSendSMSResultReport, o.RtuSendSMSResultReport)
        && Internal.equals(RtuPhoneCallReport, o.RtuPhoneCallReport)
        && Internal.equals(RtuSendSMSUnsoli, o.RtuSendSMSUnsoli)
        && Internal.equals(RtuRemoteATResult, o.RtuRemoteATResult)
        && Internal.equals(RtuTaskReqAck, o.RtuTaskReqAck)
        && Internal.equals(RtuTaskResultUpload, o.RtuTaskResultUpload)
        && Internal.equals(mPhySimLoginReq, o.mPhySimLoginReq)
        && Internal.equals(mPhySimLogoutReq, o.mPhySimLogoutReq)
        && Internal.equals(mPhySimHeartBeatReq, o.mPhySimHeartBeatReq)
        && Internal.equals(mPhySimUploadFlowReq, o.mPhySimUploadFlowReq)
        && Internal.equals(auto_switch_vsim_cfg, o.auto_switch_vsim_cfg)
        && Internal.equals(user_account_display_req, o.user_account_display_req)
        && Internal.equals(upload_lac_change, o.upload_lac_change)
        && Internal.equals(updateSoftsimStatusReq, o.updateSoftsimStatusReq)
        && Internal.equals(dispatchSoftsimReq, o.dispatchSoftsimReq)
        && Internal.equals(getSoftsimInfoReq, o.getSoftsimInfoReq)
        && Internal.equals(getSoftsimBinReq, o.getSoftsimBinReq)
        && Internal.equals(softsimFlowUploadReq, o.softsimFlowUploadReq)
        && Internal.equals(simpleLoginReq, o.simpleLoginReq)
        && Internal.equals(simpleLogoutReq, o.simpleLogoutReq)
        && Internal.equals(NotifyReq, o.NotifyReq)
        && Internal.equals(extSoftsimReq, o.extSoftsimReq)
        && Internal.equals(reclaiExtSoftsimReq, o.reclaiExtSoftsimReq)
        && Internal.equals(uploadExtSoftsimListReq, o.uploadExtSoftsimListReq)
        && Internal.equals(extSoftsimRuleReq, o.extSoftsimRuleReq)
        && Internal.equals(extSoftsimUpdateReq, o.extSoftsimUpdateReq)
        && Internal.equals(extSoftsimUploadErrorReq, o.extSoftsimUploadErrorReq)
        && Internal.equals(extSoftsimWarnReq, o.extSoftsimWarnReq)
        && Internal.equals(freAuthDetectResultReq, o.freAuthDetectResultReq)
        && Internal.equals(cloudsimSocketOkReq, o.cloudsimSocketOkReq)
        && Internal.equals(oneKeySwitchCardAlarmReq, o.oneKeySwitchCardAlarmReq)
        && Internal.equals(uploadExtSoftsimListReqPhone, o.uploadExtSoftsimListReqPhone)
        && Internal.equals(frequentlyOperatorReq, o.frequentlyOperatorReq)
        && Internal.equals(softsimFlowUploadForPhoneReq, o.softsimFlowUploadForPhoneReq)
        && Internal.equals(getSrFreqAuthCfgReq, o.getSrFreqAuthCfgReq)
        && Internal.equals(getSrFreqAuthActionCfgReq, o.getSrFreqAuthActionCfgReq)
        && Internal.equals(getFreq34GAuthCfgReq, o.getFreq34GAuthCfgReq)
        && Internal.equals(getNetworkStatusTestReq, o.getNetworkStatusTestReq)
        && Internal.equals(stateReportReq, o.stateReportReq)
        && Internal.equals(getCloudCkeckStatusReq, o.getCloudCkeckStatusReq)
        && Internal.equals(getPhySimDeviceInfoReq, o.getPhySimDeviceInfoReq)
        && Internal.equals(uploadInfoToAppReq, o.uploadInfoToAppReq)
        && Internal.equals(getBtSimInfoReq, o.getBtSimInfoReq)
        && Internal.equals(btSimDispatchOrSwitchVsimReq, o.btSimDispatchOrSwitchVsimReq)
        && Internal.equals(btSimAuthReq, o.btSimAuthReq)
        && Internal.equals(recycleBtsimReq, o.recycleBtsimReq)
        && Internal.equals(btsimFlowReq, o.btsimFlowReq);
  }

  /**
   * Folds the unknown-field hash and each field's hash, in declaration order, into one int using
   * the multiply-by-37 pattern, and caches the result in the hashCode field inherited from
   * Message. Equal messages have equal unknown fields and equal fields, so they always produce the
   * same value, keeping the contract with equals.
   */
  @Override
  public int hashCode() {
    // Reads the cache; 0 means not yet computed.
    int result = hashCode;
    // A message whose true hash is 0 is recomputed on every call, since that result cannot be told
    // apart from "not computed". Results stay correct, and threads racing here at worst compute
    // and store the same value twice.
    if (result == 0) {
      // Worked example: with unknown-field hash h and only sessionid set to s, the second step
      // gives h × 37 + s.hashCode(), and each of the 74 null fields then multiplies by 37 and adds
      // 0. Int overflow wraps silently, which is harmless for hashing.
      result = unknownFields().hashCode();
      result = result * 37 + (sessionid != null ? sessionid.hashCode() : 0);
      result = result * 37 + (loginReq != null ? loginReq.hashCode() : 0);
      result = result * 37 + (logoutReq != null ? logoutReq.hashCode() : 0);
      result = result * 37 + (queryUserParamReq != null ? queryUserParamReq.hashCode() : 0);
      result = result * 37 + (uploadFlowsizeReq != null ? uploadFlowsizeReq.hashCode() : 0);
      result = result * 37 + (supplemenUploadFlowsize != null ? supplemenUploadFlowsize.hashCode() : 0);
      result = result * 37 + (dispatchVsimReq != null ? dispatchVsimReq.hashCode() : 0);
      result = result * 37 + (switchVsimReq != null ? switchVsimReq.hashCode() : 0);
      result = result * 37 + (apduAuth != null ? apduAuth.hashCode() : 0);
      result = result * 37 + (getVsimInfoReq != null ? getVsimInfoReq.hashCode() : 0);
      result = result * 37 + (getBinFileReq != null ? getBinFileReq.hashCode() : 0);
      result = result * 37 + (heartBeat != null ? heartBeat.hashCode() : 0);
      result = result * 37 + (resetvsimreq != null ? resetvsimreq.hashCode() : 0);
      result = result * 37 + (speeddetectionreq != null ? speeddetectionreq.hashCode() : 0);
      result = result * 37 + (ReportSearchNetResult != null ? ReportSearchNetResult.hashCode() : 0);
      result = result * 37 + (UploadBasicInfo != null ? UploadBasicInfo.hashCode() : 0);
      result = result * 37 + (UploadCurrentSpeed != null ? UploadCurrentSpeed.hashCode() : 0);
      result = result * 37 + (PerformanceLogReport != null ? PerformanceLogReport.hashCode() : 0);
      result = result * 37 + (UploadSpeedDetectionResult != null ? UploadSpeedDetectionResult.hashCode() : 0);
      result = result * 37 + (UploadSessionId_Req != null ? UploadSessionId_Req.hashCode() : 0);
      result = result * 37 + (s2c_resp != null ? s2c_resp.hashCode() : 0);
      result = result * 37 + (qxdm_cfg_info != null ? qxdm_cfg_info.hashCode() : 0);
      result = result * 37 + (TerSleepNoticeReq != null ? TerSleepNoticeReq.hashCode() : 0);
      result = result * 37 + (UploadNetworkState != null ? UploadNetworkState.hashCode() : 0);
      result = result * 37 + (QueryAountReq != null ? QueryAountReq.hashCode() : 0);
      result = result * 37 + (SystemConfigDataReq != null ? SystemConfigDataReq.hashCode() : 0);
      result = result * 37 + (UploadGpsCfg != null ? UploadGpsCfg.hashCode() : 0);
      result = result * 37 + (FlowAuthReq != null ? FlowAuthReq.hashCode() : 0);
      result = result * 37 + (RtuSendSMSResultReport != null ? RtuSendSMSResultReport.hashCode() : 0);
      result = result * 37 + (RtuPhoneCallReport != null ? RtuPhoneCallReport.hashCode() : 0);
      result = result * 37 + (RtuSendSMSUnsoli != null ? RtuSendSMSUnsoli.hashCode() : 0);
      result = result * 37 + (RtuRemoteATResult != null ? RtuRemoteATResult.hashCode() : 0);
      result = result * 37 + (RtuTaskReqAck != null ? RtuTaskReqAck.hashCode() : 0);
      result = result * 37 + (RtuTaskResultUpload != null ? RtuTaskResultUpload.hashCode() : 0);
      result = result * 37 + (mPhySimLoginReq != null ? mPhySimLoginReq.hashCode() : 0);
      result = result * 37 + (mPhySimLogoutReq != null ? mPhySimLogoutReq.hashCode() : 0);
      result = result * 37 + (mPhySimHeartBeatReq != null ? mPhySimHeartBeatReq.hashCode() : 0);
      result = result * 37 + (mPhySimUploadFlowReq != null ? mPhySimUploadFlowReq.hashCode() : 0);
      result = result * 37 + (auto_switch_vsim_cfg != null ? auto_switch_vsim_cfg.hashCode() : 0);
      result = result * 37 + (user_account_display_req != null ? user_account_display_req.hashCode() : 0);
      result = result * 37 + (upload_lac_change != null ? upload_lac_change.hashCode() : 0);
      result = result * 37 + (updateSoftsimStatusReq != null ? updateSoftsimStatusReq.hashCode() : 0);
      result = result * 37 + (dispatchSoftsimReq != null ? dispatchSoftsimReq.hashCode() : 0);
      result = result * 37 + (getSoftsimInfoReq != null ? getSoftsimInfoReq.hashCode() : 0);
      result = result * 37 + (getSoftsimBinReq != null ? getSoftsimBinReq.hashCode() : 0);
      result = result * 37 + (softsimFlowUploadReq != null ? softsimFlowUploadReq.hashCode() : 0);
      result = result * 37 + (simpleLoginReq != null ? simpleLoginReq.hashCode() : 0);
      result = result * 37 + (simpleLogoutReq != null ? simpleLogoutReq.hashCode() : 0);
      result = result * 37 + (NotifyReq != null ? NotifyReq.hashCode() : 0);
      result = result * 37 + (extSoftsimReq != null ? extSoftsimReq.hashCode() : 0);
      result = result * 37 + (reclaiExtSoftsimReq != null ? reclaiExtSoftsimReq.hashCode() : 0);
      result = result * 37 + (uploadExtSoftsimListReq != null ? uploadExtSoftsimListReq.hashCode() : 0);
      result = result * 37 + (extSoftsimRuleReq != null ? extSoftsimRuleReq.hashCode() : 0);
      result = result * 37 + (extSoftsimUpdateReq != null ? extSoftsimUpdateReq.hashCode() : 0);
      result = result * 37 + (extSoftsimUploadErrorReq != null ? extSoftsimUploadErrorReq.hashCode() : 0);
      result = result * 37 + (extSoftsimWarnReq != null ? extSoftsimWarnReq.hashCode() : 0);
      result = result * 37 + (freAuthDetectResultReq != null ? freAuthDetectResultReq.hashCode() : 0);
      result = result * 37 + (cloudsimSocketOkReq != null ? cloudsimSocketOkReq.hashCode() : 0);
      result = result * 37 + (oneKeySwitchCardAlarmReq != null ? oneKeySwitchCardAlarmReq.hashCode() : 0);
      result = result * 37 + (uploadExtSoftsimListReqPhone != null ? uploadExtSoftsimListReqPhone.hashCode() : 0);
      result = result * 37 + (frequentlyOperatorReq != null ? frequentlyOperatorReq.hashCode() : 0);
      result = result * 37 + (softsimFlowUploadForPhoneReq != null ? softsimFlowUploadForPhoneReq.hashCode() : 0);
      result = result * 37 + (getSrFreqAuthCfgReq != null ? getSrFreqAuthCfgReq.hashCode() : 0);
      result = result * 37 + (getSrFreqAuthActionCfgReq != null ? getSrFreqAuthActionCfgReq.hashCode() : 0);
      result = result * 37 + (getFreq34GAuthCfgReq != null ? getFreq34GAuthCfgReq.hashCode() : 0);
      result = result * 37 + (getNetworkStatusTestReq != null ? getNetworkStatusTestReq.hashCode() : 0);
      result = result * 37 + (stateReportReq != null ? stateReportReq.hashCode() : 0);
      result = result * 37 + (getCloudCkeckStatusReq!= null ? getCloudCkeckStatusReq.hashCode() : 0);
      result = result * 37 + (getPhySimDeviceInfoReq!= null ? getPhySimDeviceInfoReq.hashCode() : 0);
      result = result * 37 + (uploadInfoToAppReq!= null ? uploadInfoToAppReq.hashCode() : 0);
      result = result * 37 + (getBtSimInfoReq!= null ? getBtSimInfoReq.hashCode() : 0);
      result = result * 37 + (btSimDispatchOrSwitchVsimReq!= null ? btSimDispatchOrSwitchVsimReq.hashCode() : 0);
      result = result * 37 + (btSimAuthReq!= null ? btSimAuthReq.hashCode() : 0);
      result = result * 37 + (recycleBtsimReq!= null ? recycleBtsimReq.hashCode() : 0);
      result = result * 37 + (btsimFlowReq!= null ? btsimFlowReq.hashCode() : 0);
      // The cache is written once, after the whole chain has run in the local variable, so no
      // thread ever reads a partly built value from it.
      hashCode = result;
    }
    return result;
  }

  /**
   * Lists only non-null fields, in declaration order, as name=value pairs, with nested messages
   * printed through their own toString. Unknown fields are not shown, so two unequal messages can
   * print the same text.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every entry starts with a comma and a space so that all lines are alike; the replace call at
    // the end strips the first one.
    if (sessionid != null) builder.append(", sessionid=").append(sessionid);
    if (loginReq != null) builder.append(", loginReq=").append(loginReq);
    if (logoutReq != null) builder.append(", logoutReq=").append(logoutReq);
    if (queryUserParamReq != null) builder.append(", queryUserParamReq=").append(queryUserParamReq);
    if (uploadFlowsizeReq != null) builder.append(", uploadFlowsizeReq=").append(uploadFlowsizeReq);
    if (supplemenUploadFlowsize != null) builder.append(", supplemenUploadFlowsize=").append(supplemenUploadFlowsize);
    if (dispatchVsimReq != null) builder.append(", dispatchVsimReq=").append(dispatchVsimReq);
    if (switchVsimReq != null) builder.append(", switchVsimReq=").append(switchVsimReq);
    if (apduAuth != null) builder.append(", apduAuth=").append(apduAuth);
    if (getVsimInfoReq != null) builder.append(", getVsimInfoReq=").append(getVsimInfoReq);
    if (getBinFileReq != null) builder.append(", getBinFileReq=").append(getBinFileReq);
    if (heartBeat != null) builder.append(", heartBeat=").append(heartBeat);
    if (resetvsimreq != null) builder.append(", resetvsimreq=").append(resetvsimreq);
    if (speeddetectionreq != null) builder.append(", speeddetectionreq=").append(speeddetectionreq);
    if (ReportSearchNetResult != null) builder.append(", ReportSearchNetResult=").append(ReportSearchNetResult);
    if (UploadBasicInfo != null) builder.append(", UploadBasicInfo=").append(UploadBasicInfo);
    if (UploadCurrentSpeed != null) builder.append(", UploadCurrentSpeed=").append(UploadCurrentSpeed);
    if (PerformanceLogReport != null) builder.append(", PerformanceLogReport=").append(PerformanceLogReport);
    if (UploadSpeedDetectionResult != null) builder.append(", UploadSpeedDetectionResult=").append(UploadSpeedDetectionResult);
    if (UploadSessionId_Req != null) builder.append(", UploadSessionId_Req=").append(UploadSessionId_Req);
    if (s2c_resp != null) builder.append(", s2c_resp=").append(s2c_resp);
    if (qxdm_cfg_info != null) builder.append(", qxdm_cfg_info=").append(qxdm_cfg_info);
    if (TerSleepNoticeReq != null) builder.append(", TerSleepNoticeReq=").append(TerSleepNoticeReq);
    if (UploadNetworkState != null) builder.append(", UploadNetworkState=").append(UploadNetworkState);
    if (QueryAountReq != null) builder.append(", QueryAountReq=").append(QueryAountReq);
    if (SystemConfigDataReq != null) builder.append(", SystemConfigDataReq=").append(SystemConfigDataReq);
    if (UploadGpsCfg != null) builder.append(", UploadGpsCfg=").append(UploadGpsCfg);
    if (FlowAuthReq != null) builder.append(", FlowAuthReq=").append(FlowAuthReq);
    if (RtuSendSMSResultReport != null) builder.append(", RtuSendSMSResultReport=").append(RtuSendSMSResultReport);
    if (RtuPhoneCallReport != null) builder.append(", RtuPhoneCallReport=").append(RtuPhoneCallReport);
    if (RtuSendSMSUnsoli != null) builder.append(", RtuSendSMSUnsoli=").append(RtuSendSMSUnsoli);
    if (RtuRemoteATResult != null) builder.append(", RtuRemoteATResult=").append(RtuRemoteATResult);
    if (RtuTaskReqAck != null) builder.append(", RtuTaskReqAck=").append(RtuTaskReqAck);
    if (RtuTaskResultUpload != null) builder.append(", RtuTaskResultUpload=").append(RtuTaskResultUpload);
    if (mPhySimLoginReq != null) builder.append(", mPhySimLoginReq=").append(mPhySimLoginReq);
    if (mPhySimLogoutReq != null) builder.append(", mPhySimLogoutReq=").append(mPhySimLogoutReq);
    if (mPhySimHeartBeatReq != null) builder.append(", mPhySimHeartBeatReq=").append(mPhySimHeartBeatReq);
    if (mPhySimUploadFlowReq != null) builder.append(", mPhySimUploadFlowReq=").append(mPhySimUploadFlowReq);
    if (auto_switch_vsim_cfg != null) builder.append(", auto_switch_vsim_cfg=").append(auto_switch_vsim_cfg);
    if (user_account_display_req != null) builder.append(", user_account_display_req=").append(user_account_display_req);
    if (upload_lac_change != null) builder.append(", upload_lac_change=").append(upload_lac_change);
    if (updateSoftsimStatusReq != null) builder.append(", updateSoftsimStatusReq=").append(updateSoftsimStatusReq);
    if (dispatchSoftsimReq != null) builder.append(", dispatchSoftsimReq=").append(dispatchSoftsimReq);
    if (getSoftsimInfoReq != null) builder.append(", getSoftsimInfoReq=").append(getSoftsimInfoReq);
    if (getSoftsimBinReq != null) builder.append(", getSoftsimBinReq=").append(getSoftsimBinReq);
    if (softsimFlowUploadReq != null) builder.append(", softsimFlowUploadReq=").append(softsimFlowUploadReq);
    if (simpleLoginReq != null) builder.append(", simpleLoginReq=").append(simpleLoginReq);
    if (simpleLogoutReq != null) builder.append(", simpleLogoutReq=").append(simpleLogoutReq);
    if (NotifyReq != null) builder.append(", NotifyReq=").append(NotifyReq);
    if (extSoftsimReq != null) builder.append(", extSoftsimReq=").append(extSoftsimReq);
    if (reclaiExtSoftsimReq != null) builder.append(", reclaiExtSoftsimReq=").append(reclaiExtSoftsimReq);
    if (uploadExtSoftsimListReq != null) builder.append(", uploadExtSoftsimListReq=").append(uploadExtSoftsimListReq);
    if (extSoftsimRuleReq != null) builder.append(", extSoftsimRuleReq=").append(extSoftsimRuleReq);
    if (extSoftsimUpdateReq != null) builder.append(", extSoftsimUpdateReq=").append(extSoftsimUpdateReq);
    if (extSoftsimUploadErrorReq != null) builder.append(", extSoftsimUploadErrorReq=").append(extSoftsimUploadErrorReq);
    if (extSoftsimWarnReq != null) builder.append(", extSoftsimWarnReq=").append(extSoftsimWarnReq);
    if (freAuthDetectResultReq != null) builder.append(", freAuthDetectResultReq=").append(freAuthDetectResultReq);
    if (cloudsimSocketOkReq != null) builder.append(", cloudsimSocketOkReq=").append(cloudsimSocketOkReq);
    if (oneKeySwitchCardAlarmReq != null) builder.append(", oneKeySwitchCardAlarmReq=").append(oneKeySwitchCardAlarmReq);
    if (uploadExtSoftsimListReqPhone != null) builder.append(", uploadExtSoftsimListReqPhone=").append(uploadExtSoftsimListReqPhone);
    if (frequentlyOperatorReq != null) builder.append(", frequentlyOperatorReq=").append(frequentlyOperatorReq);
    if (softsimFlowUploadForPhoneReq != null) builder.append(", softsimFlowUploadForPhoneReq=").append(softsimFlowUploadForPhoneReq);
    if (getSrFreqAuthCfgReq != null) builder.append(", getSrFreqAuthCfgReq=").append(getSrFreqAuthCfgReq);
    if (getSrFreqAuthActionCfgReq != null) builder.append(", getSrFreqAuthActionCfgReq=").append(getSrFreqAuthActionCfgReq);
    if (getFreq34GAuthCfgReq != null) builder.append(", getFreq34GAuthCfgReq=").append(getFreq34GAuthCfgReq);
    if (getNetworkStatusTestReq != null) builder.append(", getNetworkStatusTestReq=").append(getNetworkStatusTestReq);
    if (stateReportReq != null) builder.append(", stateReportReq=").append(stateReportReq);
    if (getCloudCkeckStatusReq != null) builder.append(", getCloudCkeckStatusReq=").append(getCloudCkeckStatusReq);
    if (getPhySimDeviceInfoReq != null) builder.append(", getPhySimDeviceInfoReq=").append(getPhySimDeviceInfoReq);
    if (uploadInfoToAppReq != null) builder.append(", uploadInfoToAppReq=").append(uploadInfoToAppReq);
    if (getBtSimInfoReq != null) builder.append(", getBtSimInfoReq=").append(getBtSimInfoReq);
    if (btSimDispatchOrSwitchVsimReq != null) builder.append(", btSimDispatchOrSwitchVsimReq=").append(btSimDispatchOrSwitchVsimReq);
    if (btSimAuthReq != null) builder.append(", btSimAuthReq=").append(btSimAuthReq);
    if (recycleBtsimReq != null) builder.append(", recycleBtsimReq=").append(recycleBtsimReq);
    if (btsimFlowReq != null) builder.append(", btsimFlowReq=").append(btsimFlowReq);
    // replace(0, 2, ...) swaps the first comma and space for the class name and brace, so ",
    // sessionid=abc" becomes AssReq{sessionid=abc}. When every field is null the buffer is empty;
    // StringBuilder.replace caps the end index at the length, so the result is AssReq{}.
    return builder.replace(0, 2, "AssReq{").append('}').toString();
  }

  /**
   * The codec reached through ADAPTER. Its methods share one contract: encodedSize must predict
   * exactly the bytes encode writes, decode must accept what encode writes, and all three must use
   * the same tag for each field. redact works on a Builder copy and leaves its argument untouched.
   */
  private static final class ProtoAdapter_AssReq extends ProtoAdapter<AssReq> {
    ProtoAdapter_AssReq() {
      // LENGTH_DELIMITED tells Wire that an AssReq nested inside another message is written as
      // key, byte length, then its contents.
      super(FieldEncoding.LENGTH_DELIMITED, AssReq.class);
    }

    /**
     * Sums the tagged size of each non-null field plus the raw unknown-field bytes; each term
     * covers key, length prefix and body. For example, sessionid "ab" adds 1 key byte, 1 length
     * byte and 2 bytes of UTF-8, which is 4. A 200-byte nested message at tag 16 adds 2 + 2 + 200
     * = 204, because both the key and the length then need two varint bytes.
     */
    @Override
    public int encodedSize(AssReq value) {
      // Absent fields add 0. The trailing unknownFields().size() matches the writeBytes call at
      // the end of encode, so the two methods agree on the total.
      return (value.sessionid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.sessionid) : 0)
          + (value.loginReq != null ? LoginReq.ADAPTER.encodedSizeWithTag(2, value.loginReq) : 0)
          + (value.logoutReq != null ? LogoutReq.ADAPTER.encodedSizeWithTag(3, value.logoutReq) : 0)
          + (value.queryUserParamReq != null ? QueryUserParamReq.ADAPTER.encodedSizeWithTag(4, value.queryUserParamReq) : 0)
          + (value.uploadFlowsizeReq != null ? UploadFlowsizeReq.ADAPTER.encodedSizeWithTag(5, value.uploadFlowsizeReq) : 0)
          + (value.supplemenUploadFlowsize != null ? SupplemenUploadFlowsize.ADAPTER.encodedSizeWithTag(6, value.supplemenUploadFlowsize) : 0)
          + (value.dispatchVsimReq != null ? DispatchVsimReq.ADAPTER.encodedSizeWithTag(7, value.dispatchVsimReq) : 0)
          + (value.switchVsimReq != null ? SwitchVsimReq.ADAPTER.encodedSizeWithTag(8, value.switchVsimReq) : 0)
          + (value.apduAuth != null ? ApduAuth.ADAPTER.encodedSizeWithTag(9, value.apduAuth) : 0)
          + (value.getVsimInfoReq != null ? GetVsimInfoReq.ADAPTER.encodedSizeWithTag(10, value.getVsimInfoReq) : 0)
          + (value.getBinFileReq != null ? GetBinFileReq.ADAPTER.encodedSizeWithTag(11, value.getBinFileReq) : 0)
          + (value.heartBeat != null ? HeartBeat.ADAPTER.encodedSizeWithTag(12, value.heartBeat) : 0)
          + (value.resetvsimreq != null ? Reset_VsimReq.ADAPTER.encodedSizeWithTag(13, value.resetvsimreq) : 0)
          + (value.speeddetectionreq != null ? SpeedDetectionUrlReq.ADAPTER.encodedSizeWithTag(14, value.speeddetectionreq) : 0)
          + (value.ReportSearchNetResult != null ? Report_SearchNet_Result.ADAPTER.encodedSizeWithTag(15, value.ReportSearchNetResult) : 0)
          + (value.UploadBasicInfo != null ? Upload_basic_info.ADAPTER.encodedSizeWithTag(16, value.UploadBasicInfo) : 0)
          + (value.UploadCurrentSpeed != null ? Upload_Current_Speed.ADAPTER.encodedSizeWithTag(17, value.UploadCurrentSpeed) : 0)
          + (value.PerformanceLogReport != null ? Performance_log_report.ADAPTER.encodedSizeWithTag(18, value.PerformanceLogReport) : 0)
          + (value.UploadSpeedDetectionResult != null ? Upload_Speed_Detection_Result.ADAPTER.encodedSizeWithTag(19, value.UploadSpeedDetectionResult) : 0)
          + (value.UploadSessionId_Req != null ? Upload_SessionId_Req.ADAPTER.encodedSizeWithTag(20, value.UploadSessionId_Req) : 0)
          + (value.s2c_resp != null ? S2c_cmd_resp.ADAPTER.encodedSizeWithTag(21, value.s2c_resp) : 0)
          + (value.qxdm_cfg_info != null ? report_qxdm_cfg_info.ADAPTER.encodedSizeWithTag(22, value.qxdm_cfg_info) : 0)
          + (value.TerSleepNoticeReq != null ? Ter_Sleep_Notice_Req.ADAPTER.encodedSizeWithTag(23, value.TerSleepNoticeReq) : 0)
          + (value.UploadNetworkState != null ? Upload_network_state.ADAPTER.encodedSizeWithTag(24, value.UploadNetworkState) : 0)
          + (value.QueryAountReq != null ? QueryUserAcountReq.ADAPTER.encodedSizeWithTag(25, value.QueryAountReq) : 0)
          + (value.SystemConfigDataReq != null ? System_config_data_req.ADAPTER.encodedSizeWithTag(26, value.SystemConfigDataReq) : 0)
          + (value.UploadGpsCfg != null ? Upload_gps_cfg.ADAPTER.encodedSizeWithTag(27, value.UploadGpsCfg) : 0)
          + (value.FlowAuthReq != null ? Flow_auth_req.ADAPTER.encodedSizeWithTag(28, value.FlowAuthReq) : 0)
          + (value.RtuSendSMSResultReport != null ? RTU_Send_SMS_Result_Report.ADAPTER.encodedSizeWithTag(29, value.RtuSendSMSResultReport) : 0)
          + (value.RtuPhoneCallReport != null ? RTU_Phone_Call_Report.ADAPTER.encodedSizeWithTag(30, value.RtuPhoneCallReport) : 0)
          + (value.RtuSendSMSUnsoli != null ? RTU_Send_SMS_Unsoli.ADAPTER.encodedSizeWithTag(31, value.RtuSendSMSUnsoli) : 0)
          + (value.RtuRemoteATResult != null ? RTU_Remote_AT_Result.ADAPTER.encodedSizeWithTag(32, value.RtuRemoteATResult) : 0)
          + (value.RtuTaskReqAck != null ? Rtu_Task_Req_Ack.ADAPTER.encodedSizeWithTag(33, value.RtuTaskReqAck) : 0)
          + (value.RtuTaskResultUpload != null ? Rtu_Task_Result_Upload.ADAPTER.encodedSizeWithTag(34, value.RtuTaskResultUpload) : 0)
          + (value.mPhySimLoginReq != null ? PhySimLoginReq.ADAPTER.encodedSizeWithTag(35, value.mPhySimLoginReq) : 0)
          + (value.mPhySimLogoutReq != null ? PhySimLogoutReq.ADAPTER.encodedSizeWithTag(36, value.mPhySimLogoutReq) : 0)
          + (value.mPhySimHeartBeatReq != null ? PhySimHeartBeatReq.ADAPTER.encodedSizeWithTag(37, value.mPhySimHeartBeatReq) : 0)
          + (value.mPhySimUploadFlowReq != null ? PhySimUploadFlowReq.ADAPTER.encodedSizeWithTag(38, value.mPhySimUploadFlowReq) : 0)
          + (value.auto_switch_vsim_cfg != null ? auto_switch_vsim_cfg_type.ADAPTER.encodedSizeWithTag(39, value.auto_switch_vsim_cfg) : 0)
          + (value.user_account_display_req != null ? user_account_display_req_type.ADAPTER.encodedSizeWithTag(40, value.user_account_display_req) : 0)
          + (value.upload_lac_change != null ? upload_lac_change_type.ADAPTER.encodedSizeWithTag(41, value.upload_lac_change) : 0)
          + (value.updateSoftsimStatusReq != null ? UpdateSoftsimStatusReq.ADAPTER.encodedSizeWithTag(42, value.updateSoftsimStatusReq) : 0)
          + (value.dispatchSoftsimReq != null ? DispatchSoftsimReq.ADAPTER.encodedSizeWithTag(43, value.dispatchSoftsimReq) : 0)
          + (value.getSoftsimInfoReq != null ? GetSoftsimInfoReq.ADAPTER.encodedSizeWithTag(44, value.getSoftsimInfoReq) : 0)
          + (value.getSoftsimBinReq != null ? GetSoftsimBinReq.ADAPTER.encodedSizeWithTag(45, value.getSoftsimBinReq) : 0)
          + (value.softsimFlowUploadReq != null ? SoftsimFlowUploadReq.ADAPTER.encodedSizeWithTag(46, value.softsimFlowUploadReq) : 0)
          + (value.simpleLoginReq != null ? SimpleLoginReq.ADAPTER.encodedSizeWithTag(47, value.simpleLoginReq) : 0)
          + (value.simpleLogoutReq != null ? SimpleLogoutReq.ADAPTER.encodedSizeWithTag(48, value.simpleLogoutReq) : 0)
          + (value.NotifyReq != null ? Notify_Req.ADAPTER.encodedSizeWithTag(49, value.NotifyReq) : 0)
          + (value.extSoftsimReq != null ? DispatchExtSoftsimReq.ADAPTER.encodedSizeWithTag(50, value.extSoftsimReq) : 0)
          + (value.reclaiExtSoftsimReq != null ? ReclaimExtSoftsimReq.ADAPTER.encodedSizeWithTag(51, value.reclaiExtSoftsimReq) : 0)
          + (value.uploadExtSoftsimListReq != null ? UploadExtSoftsimListReq.ADAPTER.encodedSizeWithTag(52, value.uploadExtSoftsimListReq) : 0)
          + (value.extSoftsimRuleReq != null ? ExtSoftsimRuleReq.ADAPTER.encodedSizeWithTag(53, value.extSoftsimRuleReq) : 0)
          + (value.extSoftsimUpdateReq != null ? ExtSoftsimUpdateReq.ADAPTER.encodedSizeWithTag(54, value.extSoftsimUpdateReq) : 0)
          + (value.extSoftsimUploadErrorReq != null ? ExtSoftsimUploadErrorReq.ADAPTER.encodedSizeWithTag(55, value.extSoftsimUploadErrorReq) : 0)
          + (value.extSoftsimWarnReq != null ? softsim_seed_warning_req.ADAPTER.encodedSizeWithTag(56, value.extSoftsimWarnReq) : 0)
          + (value.freAuthDetectResultReq != null ? Frequent_auth_detection_result_req.ADAPTER.encodedSizeWithTag(57, value.freAuthDetectResultReq) : 0)
          + (value.cloudsimSocketOkReq != null ? Cloudsim_socket_ok_req.ADAPTER.encodedSizeWithTag(58, value.cloudsimSocketOkReq) : 0)
          + (value.oneKeySwitchCardAlarmReq != null ? One_key_switch_card_frequently_alarm_req.ADAPTER.encodedSizeWithTag(59, value.oneKeySwitchCardAlarmReq) : 0)
          + (value.uploadExtSoftsimListReqPhone != null ? UploadExtSoftsimListReqPhone.ADAPTER.encodedSizeWithTag(60, value.uploadExtSoftsimListReqPhone) : 0)
          + (value.frequentlyOperatorReq != null ? Frequently_operator_req.ADAPTER.encodedSizeWithTag(61, value.frequentlyOperatorReq) : 0)
          + (value.softsimFlowUploadForPhoneReq != null ? SoftsimFlowUploadForPhoneReq.ADAPTER.encodedSizeWithTag(62, value.softsimFlowUploadForPhoneReq) : 0)
          + (value.getSrFreqAuthCfgReq != null ? GetSrFreqAuthCfgReq.ADAPTER.encodedSizeWithTag(63, value.getSrFreqAuthCfgReq) : 0)
          + (value.getSrFreqAuthActionCfgReq != null ? GetSrFreqAuthActionCfgReq.ADAPTER.encodedSizeWithTag(64, value.getSrFreqAuthActionCfgReq) : 0)
          + (value.getFreq34GAuthCfgReq != null ? Freq34GAuthCfgReq.ADAPTER.encodedSizeWithTag(65, value.getFreq34GAuthCfgReq) : 0)
          + (value.getNetworkStatusTestReq != null ? NetworkStatusTestReq.ADAPTER.encodedSizeWithTag(66, value.getNetworkStatusTestReq) : 0)
          + (value.stateReportReq != null ? StateReportReq.ADAPTER.encodedSizeWithTag(67, value.stateReportReq) : 0)
          + (value.getCloudCkeckStatusReq != null ? CloudCheckStatusReq.ADAPTER.encodedSizeWithTag(68, value.getCloudCkeckStatusReq) : 0)
          + (value.getPhySimDeviceInfoReq != null ? PhySimDeviceInfoReq.ADAPTER.encodedSizeWithTag(69, value.getPhySimDeviceInfoReq) : 0)
          + (value.uploadInfoToAppReq != null ? UploadInfoToAppReq.ADAPTER.encodedSizeWithTag(70, value.uploadInfoToAppReq) : 0)
          + (value.getBtSimInfoReq != null ? BtSimInfoReq.ADAPTER.encodedSizeWithTag(75, value.getBtSimInfoReq) : 0)
          + (value.btSimDispatchOrSwitchVsimReq != null ? BtSimDispatchOrSwitchVsimReq.ADAPTER.encodedSizeWithTag(76, value.btSimDispatchOrSwitchVsimReq) : 0)
          + (value.btSimAuthReq != null ? BtSimAuthReq.ADAPTER.encodedSizeWithTag(77, value.btSimAuthReq) : 0)
          + (value.recycleBtsimReq != null ? RecycleBtsimReq.ADAPTER.encodedSizeWithTag(78, value.recycleBtsimReq) : 0)
          + (value.btsimFlowReq != null ? BtsimFlowReq.ADAPTER.encodedSizeWithTag(79, value.btsimFlowReq) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order, skipping nulls, then appends the unknown-field bytes
     * untouched. Because unknown fields always go last, input whose unknown tags sat between known
     * ones is re-encoded in a different byte order, yet it decodes back to an equal message.
     */
    @Override
    public void encode(ProtoWriter writer, AssReq value) throws IOException {
      // Each encodeWithTag call writes the key, then for a nested message the length from that
      // adapter's encodedSize, then the body. An IOException from the writer stops encoding
      // partway and propagates to the caller.
      if (value.sessionid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.sessionid);
      if (value.loginReq != null) LoginReq.ADAPTER.encodeWithTag(writer, 2, value.loginReq);
      if (value.logoutReq != null) LogoutReq.ADAPTER.encodeWithTag(writer, 3, value.logoutReq);
      if (value.queryUserParamReq != null) QueryUserParamReq.ADAPTER.encodeWithTag(writer, 4, value.queryUserParamReq);
      if (value.uploadFlowsizeReq != null) UploadFlowsizeReq.ADAPTER.encodeWithTag(writer, 5, value.uploadFlowsizeReq);
      if (value.supplemenUploadFlowsize != null) SupplemenUploadFlowsize.ADAPTER.encodeWithTag(writer, 6, value.supplemenUploadFlowsize);
      if (value.dispatchVsimReq != null) DispatchVsimReq.ADAPTER.encodeWithTag(writer, 7, value.dispatchVsimReq);
      if (value.switchVsimReq != null) SwitchVsimReq.ADAPTER.encodeWithTag(writer, 8, value.switchVsimReq);
      if (value.apduAuth != null) ApduAuth.ADAPTER.encodeWithTag(writer, 9, value.apduAuth);
      if (value.getVsimInfoReq != null) GetVsimInfoReq.ADAPTER.encodeWithTag(writer, 10, value.getVsimInfoReq);
      if (value.getBinFileReq != null) GetBinFileReq.ADAPTER.encodeWithTag(writer, 11, value.getBinFileReq);
      if (value.heartBeat != null) HeartBeat.ADAPTER.encodeWithTag(writer, 12, value.heartBeat);
      if (value.resetvsimreq != null) Reset_VsimReq.ADAPTER.encodeWithTag(writer, 13, value.resetvsimreq);
      if (value.speeddetectionreq != null) SpeedDetectionUrlReq.ADAPTER.encodeWithTag(writer, 14, value.speeddetectionreq);
      if (value.ReportSearchNetResult != null) Report_SearchNet_Result.ADAPTER.encodeWithTag(writer, 15, value.ReportSearchNetResult);
      if (value.UploadBasicInfo != null) Upload_basic_info.ADAPTER.encodeWithTag(writer, 16, value.UploadBasicInfo);
      if (value.UploadCurrentSpeed != null) Upload_Current_Speed.ADAPTER.encodeWithTag(writer, 17, value.UploadCurrentSpeed);
      if (value.PerformanceLogReport != null) Performance_log_report.ADAPTER.encodeWithTag(writer, 18, value.PerformanceLogReport);
      if (value.UploadSpeedDetectionResult != null) Upload_Speed_Detection_Result.ADAPTER.encodeWithTag(writer, 19, value.UploadSpeedDetectionResult);
      if (value.UploadSessionId_Req != null) Upload_SessionId_Req.ADAPTER.encodeWithTag(writer, 20, value.UploadSessionId_Req);
      if (value.s2c_resp != null) S2c_cmd_resp.ADAPTER.encodeWithTag(writer, 21, value.s2c_resp);
      if (value.qxdm_cfg_info != null) report_qxdm_cfg_info.ADAPTER.encodeWithTag(writer, 22, value.qxdm_cfg_info);
      if (value.TerSleepNoticeReq != null) Ter_Sleep_Notice_Req.ADAPTER.encodeWithTag(writer, 23, value.TerSleepNoticeReq);
      if (value.UploadNetworkState != null) Upload_network_state.ADAPTER.encodeWithTag(writer, 24, value.UploadNetworkState);
      if (value.QueryAountReq != null) QueryUserAcountReq.ADAPTER.encodeWithTag(writer, 25, value.QueryAountReq);
      if (value.SystemConfigDataReq != null) System_config_data_req.ADAPTER.encodeWithTag(writer, 26, value.SystemConfigDataReq);
      if (value.UploadGpsCfg != null) Upload_gps_cfg.ADAPTER.encodeWithTag(writer, 27, value.UploadGpsCfg);
      if (value.FlowAuthReq != null) Flow_auth_req.ADAPTER.encodeWithTag(writer, 28, value.FlowAuthReq);
      if (value.RtuSendSMSResultReport != null) RTU_Send_SMS_Result_Report.ADAPTER.encodeWithTag(writer, 29, value.RtuSendSMSResultReport);
      if (value.RtuPhoneCallReport != null) RTU_Phone_Call_Report.ADAPTER.encodeWithTag(writer, 30, value.RtuPhoneCallReport);
      if (value.RtuSendSMSUnsoli != null) RTU_Send_SMS_Unsoli.ADAPTER.encodeWithTag(writer, 31, value.RtuSendSMSUnsoli);
      if (value.RtuRemoteATResult != null) RTU_Remote_AT_Result.ADAPTER.encodeWithTag(writer, 32, value.RtuRemoteATResult);
      if (value.RtuTaskReqAck != null) Rtu_Task_Req_Ack.ADAPTER.encodeWithTag(writer, 33, value.RtuTaskReqAck);
      if (value.RtuTaskResultUpload != null) Rtu_Task_Result_Upload.ADAPTER.encodeWithTag(writer, 34, value.RtuTaskResultUpload);
      if (value.mPhySimLoginReq != null) PhySimLoginReq.ADAPTER.encodeWithTag(writer, 35, value.mPhySimLoginReq);
      if (value.mPhySimLogoutReq != null) PhySimLogoutReq.ADAPTER.encodeWithTag(writer, 36, value.mPhySimLogoutReq);
      if (value.mPhySimHeartBeatReq != null) PhySimHeartBeatReq.ADAPTER.encodeWithTag(writer, 37, value.mPhySimHeartBeatReq);
      if (value.mPhySimUploadFlowReq != null) PhySimUploadFlowReq.ADAPTER.encodeWithTag(writer, 38, value.mPhySimUploadFlowReq);
      if (value.auto_switch_vsim_cfg != null) auto_switch_vsim_cfg_type.ADAPTER.encodeWithTag(writer, 39, value.auto_switch_vsim_cfg);
      if (value.user_account_display_req != null) user_account_display_req_type.ADAPTER.encodeWithTag(writer, 40, value.user_account_display_req);
      if (value.upload_lac_change != null) upload_lac_change_type.ADAPTER.encodeWithTag(writer, 41, value.upload_lac_change);
      if (value.updateSoftsimStatusReq != null) UpdateSoftsimStatusReq.ADAPTER.encodeWithTag(writer, 42, value.updateSoftsimStatusReq);
      if (value.dispatchSoftsimReq != null) DispatchSoftsimReq.ADAPTER.encodeWithTag(writer, 43, value.dispatchSoftsimReq);
      if (value.getSoftsimInfoReq != null) GetSoftsimInfoReq.ADAPTER.encodeWithTag(writer, 44, value.getSoftsimInfoReq);
      if (value.getSoftsimBinReq != null) GetSoftsimBinReq.ADAPTER.encodeWithTag(writer, 45, value.getSoftsimBinReq);
      if (value.softsimFlowUploadReq != null) SoftsimFlowUploadReq.ADAPTER.encodeWithTag(writer, 46, value.softsimFlowUploadReq);
      if (value.simpleLoginReq != null) SimpleLoginReq.ADAPTER.encodeWithTag(writer, 47, value.simpleLoginReq);
      if (value.simpleLogoutReq != null) SimpleLogoutReq.ADAPTER.encodeWithTag(writer, 48, value.simpleLogoutReq);
      if (value.NotifyReq != null) Notify_Req.ADAPTER.encodeWithTag(writer, 49, value.NotifyReq);
      if (value.extSoftsimReq != null) DispatchExtSoftsimReq.ADAPTER.encodeWithTag(writer, 50, value.extSoftsimReq);
      if (value.reclaiExtSoftsimReq != null) ReclaimExtSoftsimReq.ADAPTER.encodeWithTag(writer, 51, value.reclaiExtSoftsimReq);
      if (value.uploadExtSoftsimListReq != null) UploadExtSoftsimListReq.ADAPTER.encodeWithTag(writer, 52, value.uploadExtSoftsimListReq);
      if (value.extSoftsimRuleReq != null) ExtSoftsimRuleReq.ADAPTER.encodeWithTag(writer, 53, value.extSoftsimRuleReq);
      if (value.extSoftsimUpdateReq != null) ExtSoftsimUpdateReq.ADAPTER.encodeWithTag(writer, 54, value.extSoftsimUpdateReq);
      if (value.extSoftsimUploadErrorReq != null) ExtSoftsimUploadErrorReq.ADAPTER.encodeWithTag(writer, 55, value.extSoftsimUploadErrorReq);
      if (value.extSoftsimWarnReq != null) softsim_seed_warning_req.ADAPTER.encodeWithTag(writer, 56, value.extSoftsimWarnReq);
      if (value.freAuthDetectResultReq != null) Frequent_auth_detection_result_req.ADAPTER.encodeWithTag(writer, 57, value.freAuthDetectResultReq);
      if (value.cloudsimSocketOkReq != null) Cloudsim_socket_ok_req.ADAPTER.encodeWithTag(writer, 58, value.cloudsimSocketOkReq);
      if (value.oneKeySwitchCardAlarmReq != null) One_key_switch_card_frequently_alarm_req.ADAPTER.encodeWithTag(writer, 59, value.oneKeySwitchCardAlarmReq);
      if (value.uploadExtSoftsimListReqPhone != null) UploadExtSoftsimListReqPhone.ADAPTER.encodeWithTag(writer, 60, value.uploadExtSoftsimListReqPhone);
      if (value.frequentlyOperatorReq != null) Frequently_operator_req.ADAPTER.encodeWithTag(writer, 61, value.frequentlyOperatorReq);
      if (value.softsimFlowUploadForPhoneReq != null) SoftsimFlowUploadForPhoneReq.ADAPTER.encodeWithTag(writer, 62, value.softsimFlowUploadForPhoneReq);
      if (value.getSrFreqAuthCfgReq != null) GetSrFreqAuthCfgReq.ADAPTER.encodeWithTag(writer, 63, value.getSrFreqAuthCfgReq);
      if (value.getSrFreqAuthActionCfgReq != null) GetSrFreqAuthActionCfgReq.ADAPTER.encodeWithTag(writer, 64, value.getSrFreqAuthActionCfgReq);
      if (value.getFreq34GAuthCfgReq != null) Freq34GAuthCfgReq.ADAPTER.encodeWithTag(writer, 65, value.getFreq34GAuthCfgReq);
      if (value.getNetworkStatusTestReq != null) NetworkStatusTestReq.ADAPTER.encodeWithTag(writer, 66, value.getNetworkStatusTestReq);
      if (value.stateReportReq != null) StateReportReq.ADAPTER.encodeWithTag(writer, 67, value.stateReportReq);
      if (value.getCloudCkeckStatusReq != null) CloudCheckStatusReq.ADAPTER.encodeWithTag(writer, 68, value.getCloudCkeckStatusReq);
      if (value.getPhySimDeviceInfoReq != null) PhySimDeviceInfoReq.ADAPTER.encodeWithTag(writer, 69, value.getPhySimDeviceInfoReq);
      if (value.uploadInfoToAppReq != null) UploadInfoToAppReq.ADAPTER.encodeWithTag(writer, 70, value.uploadInfoToAppReq);
      if (value.getBtSimInfoReq != null) BtSimInfoReq.ADAPTER.encodeWithTag(writer, 75, value.getBtSimInfoReq);
      if (value.btSimDispatchOrSwitchVsimReq != null) BtSimDispatchOrSwitchVsimReq.ADAPTER.encodeWithTag(writer, 76, value.btSimDispatchOrSwitchVsimReq);
      if (value.btSimAuthReq != null) BtSimAuthReq.ADAPTER.encodeWithTag(writer, 77, value.btSimAuthReq);
      if (value.recycleBtsimReq != null) RecycleBtsimReq.ADAPTER.encodeWithTag(writer, 78, value.recycleBtsimReq);
      if (value.btsimFlowReq != null) BtsimFlowReq.ADAPTER.encodeWithTag(writer, 79, value.btsimFlowReq);
      // Re-emits the unknown fields byte for byte as decode captured them, keeping tags such as 71
      // to 74 alive across a decode-then-encode pass.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Builds an AssReq one field at a time: each recognized tag is decoded by its matching adapter
     * and set on a fresh Builder, anything else is kept as an unknown field, and build() runs once
     * the end of the message is reached. Fields never seen stay null; a tag seen twice keeps only
     * its last value, because the setters overwrite rather than merge.
     */
    @Override
    public AssReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive; it marks where this message's
      // bytes end, so nextTag stops at that boundary instead of reading into the enclosing data.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. Fields may arrive in any order,
      // so the loop does not depend on the order encode writes them in.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Tag 1 is read as a string; every other known tag is a nested message whose adapter
          // consumes exactly its own length-delimited bytes.
          case 1: builder.sessionid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.loginReq(LoginReq.ADAPTER.decode(reader)); break;
          case 3: builder.logoutReq(LogoutReq.ADAPTER.decode(reader)); break;
          case 4: builder.queryUserParamReq(QueryUserParamReq.ADAPTER.decode(reader)); break;
          case 5: builder.uploadFlowsizeReq(UploadFlowsizeReq.ADAPTER.decode(reader)); break;
          case 6: builder.supplemenUploadFlowsize(SupplemenUploadFlowsize.ADAPTER.decode(reader)); break;
          case 7: builder.dispatchVsimReq(DispatchVsimReq.ADAPTER.decode(reader)); break;
          case 8: builder.switchVsimReq(SwitchVsimReq.ADAPTER.decode(reader)); break;
          case 9: builder.apduAuth(ApduAuth.ADAPTER.decode(reader)); break;
          case 10: builder.getVsimInfoReq(GetVsimInfoReq.ADAPTER.decode(reader)); break;
          case 11: builder.getBinFileReq(GetBinFileReq.ADAPTER.decode(reader)); break;
          case 12: builder.heartBeat(HeartBeat.ADAPTER.decode(reader)); break;
          case 13: builder.resetvsimreq(Reset_VsimReq.ADAPTER.decode(reader)); break;
          case 14: builder.speeddetectionreq(SpeedDetectionUrlReq.ADAPTER.decode(reader)); break;
          case 15: builder.ReportSearchNetResult(Report_SearchNet_Result.ADAPTER.decode(reader)); break;
          case 16: builder.UploadBasicInfo(Upload_basic_info.ADAPTER.decode(reader)); break;
          case 17: builder.UploadCurrentSpeed(Upload_Current_Speed.ADAPTER.decode(reader)); break;
          case 18: builder.PerformanceLogReport(Performance_log_report.ADAPTER.decode(reader)); break;
          case 19: builder.UploadSpeedDetectionResult(Upload_Speed_Detection_Result.ADAPTER.decode(reader)); break;
          case 20: builder.UploadSessionId_Req(Upload_SessionId_Req.ADAPTER.decode(reader)); break;
          case 21: builder.s2c_resp(S2c_cmd_resp.ADAPTER.decode(reader)); break;
          case 22: builder.qxdm_cfg_info(report_qxdm_cfg_info.ADAPTER.decode(reader)); break;
          case 23: builder.TerSleepNoticeReq(Ter_Sleep_Notice_Req.ADAPTER.decode(reader)); break;
          case 24: builder.UploadNetworkState(Upload_network_state.ADAPTER.decode(reader)); break;
          case 25: builder.QueryAountReq(QueryUserAcountReq.ADAPTER.decode(reader)); break;
          case 26: builder.SystemConfigDataReq(System_config_data_req.ADAPTER.decode(reader)); break;
          case 27: builder.UploadGpsCfg(Upload_gps_cfg.ADAPTER.decode(reader)); break;
          case 28: builder.FlowAuthReq(Flow_auth_req.ADAPTER.decode(reader)); break;
          case 29: builder.RtuSendSMSResultReport(RTU_Send_SMS_Result_Report.ADAPTER.decode(reader)); break;
          case 30: builder.RtuPhoneCallReport(RTU_Phone_Call_Report.ADAPTER.decode(reader)); break;
          case 31: builder.RtuSendSMSUnsoli(RTU_Send_SMS_Unsoli.ADAPTER.decode(reader)); break;
          case 32: builder.RtuRemoteATResult(RTU_Remote_AT_Result.ADAPTER.decode(reader)); break;
          case 33: builder.RtuTaskReqAck(Rtu_Task_Req_Ack.ADAPTER.decode(reader)); break;
          case 34: builder.RtuTaskResultUpload(Rtu_Task_Result_Upload.ADAPTER.decode(reader)); break;
          case 35: builder.mPhySimLoginReq(PhySimLoginReq.ADAPTER.decode(reader)); break;
          case 36: builder.mPhySimLogoutReq(PhySimLogoutReq.ADAPTER.decode(reader)); break;
          case 37: builder.mPhySimHeartBeatReq(PhySimHeartBeatReq.ADAPTER.decode(reader)); break;
          case 38: builder.mPhySimUploadFlowReq(PhySimUploadFlowReq.ADAPTER.decode(reader)); break;
          case 39: builder.auto_switch_vsim_cfg(auto_switch_vsim_cfg_type.ADAPTER.decode(reader)); break;
          case 40: builder.user_account_display_req(user_account_display_req_type.ADAPTER.decode(reader)); break;
          case 41: builder.upload_lac_change(upload_lac_change_type.ADAPTER.decode(reader)); break;
          case 42: builder.updateSoftsimStatusReq(UpdateSoftsimStatusReq.ADAPTER.decode(reader)); break;
          case 43: builder.dispatchSoftsimReq(DispatchSoftsimReq.ADAPTER.decode(reader)); break;
          case 44: builder.getSoftsimInfoReq(GetSoftsimInfoReq.ADAPTER.decode(reader)); break;
          case 45: builder.getSoftsimBinReq(GetSoftsimBinReq.ADAPTER.decode(reader)); break;
          case 46: builder.softsimFlowUploadReq(SoftsimFlowUploadReq.ADAPTER.decode(reader)); break;
          case 47: builder.simpleLoginReq(SimpleLoginReq.ADAPTER.decode(reader)); break;
          case 48: builder.simpleLogoutReq(SimpleLogoutReq.ADAPTER.decode(reader)); break;
          case 49: builder.NotifyReq(Notify_Req.ADAPTER.decode(reader)); break;
          case 50: builder.extSoftsimReq(DispatchExtSoftsimReq.ADAPTER.decode(reader)); break;
          case 51: builder.reclaiExtSoftsimReq(ReclaimExtSoftsimReq.ADAPTER.decode(reader)); break;
          case 52: builder.uploadExtSoftsimListReq(UploadExtSoftsimListReq.ADAPTER.decode(reader)); break;
          case 53: builder.extSoftsimRuleReq(ExtSoftsimRuleReq.ADAPTER.decode(reader)); break;
          case 54: builder.extSoftsimUpdateReq(ExtSoftsimUpdateReq.ADAPTER.decode(reader)); break;
          case 55: builder.extSoftsimUploadErrorReq(ExtSoftsimUploadErrorReq.ADAPTER.decode(reader)); break;
          case 56: builder.extSoftsimWarnReq(softsim_seed_warning_req.ADAPTER.decode(reader)); break;
          case 57: builder.freAuthDetectResultReq(Frequent_auth_detection_result_req.ADAPTER.decode(reader)); break;
          case 58: builder.cloudsimSocketOkReq(Cloudsim_socket_ok_req.ADAPTER.decode(reader)); break;
          case 59: builder.oneKeySwitchCardAlarmReq(One_key_switch_card_frequently_alarm_req.ADAPTER.decode(reader)); break;
          case 60: builder.uploadExtSoftsimListReqPhone(UploadExtSoftsimListReqPhone.ADAPTER.decode(reader)); break;
          case 61: builder.frequentlyOperatorReq(Frequently_operator_req.ADAPTER.decode(reader)); break;
          case 62: builder.softsimFlowUploadForPhoneReq(SoftsimFlowUploadForPhoneReq.ADAPTER.decode(reader)); break;
          case 63: builder.getSrFreqAuthCfgReq(GetSrFreqAuthCfgReq.ADAPTER.decode(reader)); break;
          case 64: builder.getSrFreqAuthActionCfgReq(GetSrFreqAuthActionCfgReq.ADAPTER.decode(reader)); break;
          case 65: builder.getFreq34GAuthCfgReq(Freq34GAuthCfgReq.ADAPTER.decode(reader)); break;
          case 66: builder.getNetworkStatusTestReq(NetworkStatusTestReq.ADAPTER.decode(reader)); break;
          case 67: builder.stateReportReq(StateReportReq.ADAPTER.decode(reader)); break;
          case 68: builder.getCloudCkeckStatusReq(CloudCheckStatusReq.ADAPTER.decode(reader)); break;
          case 69: builder.getPhySimDeviceInfoReq(PhySimDeviceInfoReq.ADAPTER.decode(reader)); break;
          case 70: builder.uploadInfoToAppReq(UploadInfoToAppReq.ADAPTER.decode(reader)); break;
          case 75: builder.getBtSimInfoReq(BtSimInfoReq.ADAPTER.decode(reader)); break;
          case 76: builder.btSimDispatchOrSwitchVsimReq(BtSimDispatchOrSwitchVsimReq.ADAPTER.decode(reader)); break;
          case 77: builder.btSimAuthReq(BtSimAuthReq.ADAPTER.decode(reader)); break;
          case 78: builder.recycleBtsimReq(RecycleBtsimReq.ADAPTER.decode(reader)); break;
          case 79: builder.btsimFlowReq(BtsimFlowReq.ADAPTER.decode(reader)); break;
          // Any tag without a case, including 71 to 74 and anything above 79, lands here instead
          // of failing.
          default: {
            // peekFieldEncoding reports the wire type of the current field, so the matching raw
            // adapter can read a varint, fixed-width or length-delimited value without knowing
            // what it means.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Stored together with its tag and encoding, so build() can turn it back into
            // unknown-field bytes and encode can later write it out unchanged.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, using the same token; the two calls pair once for
      // each decoded message.
      reader.endMessage(token);
      // No field is required, so empty input yields an AssReq with every field null and no unknown
      // fields.
      return builder.build();
    }

    /**
     * Returns a copy in which each non-null nested message is replaced by its own adapter's
     * redacted version and all unknown fields are dropped. sessionid passes through unchanged,
     * because only nested-message fields are visited. The argument is not modified; all work
     * happens on the Builder from newBuilder().
     */
    @Override
    public AssReq redact(AssReq value) {
      Builder builder = value.newBuilder();
      // Each line reassigns the Builder field only when it is present, so absent fields stay null
      // instead of being passed to a nested redact call.
      if (builder.loginReq != null) builder.loginReq = LoginReq.ADAPTER.redact(builder.loginReq);
      if (builder.logoutReq != null) builder.logoutReq = LogoutReq.ADAPTER.redact(builder.logoutReq);
      if (builder.queryUserParamReq != null) builder.queryUserParamReq = QueryUserParamReq.ADAPTER.redact(builder.queryUserParamReq);
      if (builder.uploadFlowsizeReq != null) builder.uploadFlowsizeReq = UploadFlowsizeReq.ADAPTER.redact(builder.uploadFlowsizeReq);
      if (builder.supplemenUploadFlowsize != null) builder.supplemenUploadFlowsize = SupplemenUploadFlowsize.ADAPTER.redact(builder.supplemenUploadFlowsize);
      if (builder.dispatchVsimReq != null) builder.dispatchVsimReq = DispatchVsimReq.ADAPTER.redact(builder.dispatchVsimReq);
      if (builder.switchVsimReq != null) builder.switchVsimReq = SwitchVsimReq.ADAPTER.redact(builder.switchVsimReq);
      if (builder.apduAuth != null) builder.apduAuth = ApduAuth.ADAPTER.redact(builder.apduAuth);
      if (builder.getVsimInfoReq != null) builder.getVsimInfoReq = GetVsimInfoReq.ADAPTER.redact(builder.getVsimInfoReq);
      if (builder.getBinFileReq != null) builder.getBinFileReq = GetBinFileReq.ADAPTER.redact(builder.getBinFileReq);
      if (builder.heartBeat != null) builder.heartBeat = HeartBeat.ADAPTER.redact(builder.heartBeat);
      if (builder.resetvsimreq != null) builder.resetvsimreq = Reset_VsimReq.ADAPTER.redact(builder.resetvsimreq);
      if (builder.speeddetectionreq != null) builder.speeddetectionreq = SpeedDetectionUrlReq.ADAPTER.redact(builder.speeddetectionreq);
      if (builder.ReportSearchNetResult != null) builder.ReportSearchNetResult = Report_SearchNet_Result.ADAPTER.redact(builder.ReportSearchNetResult);
      if (builder.UploadBasicInfo != null) builder.UploadBasicInfo = Upload_basic_info.ADAPTER.redact(builder.UploadBasicInfo);
      if (builder.UploadCurrentSpeed != null) builder.UploadCurrentSpeed = Upload_Current_Speed.ADAPTER.redact(builder.UploadCurrentSpeed);
      if (builder.PerformanceLogReport != null) builder.PerformanceLogReport = Performance_log_report.ADAPTER.redact(builder.PerformanceLogReport);
      if (builder.UploadSpeedDetectionResult != null) builder.UploadSpeedDetectionResult = Upload_Speed_Detection_Result.ADAPTER.redact(builder.UploadSpeedDetectionResult);
      if (builder.UploadSessionId_Req != null) builder.UploadSessionId_Req = Upload_SessionId_Req.ADAPTER.redact(builder.UploadSessionId_Req);
      if (builder.s2c_resp != null) builder.s2c_resp = S2c_cmd_resp.ADAPTER.redact(builder.s2c_resp);
      if (builder.qxdm_cfg_info != null) builder.qxdm_cfg_info = report_qxdm_cfg_info.ADAPTER.redact(builder.qxdm_cfg_info);
      if (builder.TerSleepNoticeReq != null) builder.TerSleepNoticeReq = Ter_Sleep_Notice_Req.ADAPTER.redact(builder.TerSleepNoticeReq);
      if (builder.UploadNetworkState != null) builder.UploadNetworkState = Upload_network_state.ADAPTER.redact(builder.UploadNetworkState);
      if (builder.QueryAountReq != null) builder.QueryAountReq = QueryUserAcountReq.ADAPTER.redact(builder.QueryAountReq);
      if (builder.SystemConfigDataReq != null) builder.SystemConfigDataReq = System_config_data_req.ADAPTER.redact(builder.SystemConfigDataReq);
      if (builder.UploadGpsCfg != null) builder.UploadGpsCfg = Upload_gps_cfg.ADAPTER.redact(builder.UploadGpsCfg);
      if (builder.FlowAuthReq != null) builder.FlowAuthReq = Flow_auth_req.ADAPTER.redact(builder.FlowAuthReq);
      if (builder.RtuSendSMSResultReport != null) builder.RtuSendSMSResultReport = RTU_Send_SMS_Result_Report.ADAPTER.redact(builder.RtuSendSMSResultReport);
      if (builder.RtuPhoneCallReport != null) builder.RtuPhoneCallReport = RTU_Phone_Call_Report.ADAPTER.redact(builder.RtuPhoneCallReport);
      if (builder.RtuSendSMSUnsoli != null) builder.RtuSendSMSUnsoli = RTU_Send_SMS_Unsoli.ADAPTER.redact(builder.RtuSendSMSUnsoli);
      if (builder.RtuRemoteATResult != null) builder.RtuRemoteATResult = RTU_Remote_AT_Result.ADAPTER.redact(builder.RtuRemoteATResult);
      if (builder.RtuTaskReqAck != null) builder.RtuTaskReqAck = Rtu_Task_Req_Ack.ADAPTER.redact(builder.RtuTaskReqAck);
      if (builder.RtuTaskResultUpload != null) builder.RtuTaskResultUpload = Rtu_Task_Result_Upload.ADAPTER.redact(builder.RtuTaskResultUpload);
      if (builder.mPhySimLoginReq != null) builder.mPhySimLoginReq = PhySimLoginReq.ADAPTER.redact(builder.mPhySimLoginReq);
      if (builder.mPhySimLogoutReq != null) builder.mPhySimLogoutReq = PhySimLogoutReq.ADAPTER.redact(builder.mPhySimLogoutReq);
      if (builder.mPhySimHeartBeatReq != null) builder.mPhySimHeartBeatReq = PhySimHeartBeatReq.ADAPTER.redact(builder.mPhySimHeartBeatReq);
      if (builder.mPhySimUploadFlowReq != null) builder.mPhySimUploadFlowReq = PhySimUploadFlowReq.ADAPTER.redact(builder.mPhySimUploadFlowReq);
      if (builder.auto_switch_vsim_cfg != null) builder.auto_switch_vsim_cfg = auto_switch_vsim_cfg_type.ADAPTER.redact(builder.auto_switch_vsim_cfg);
      if (builder.user_account_display_req != null) builder.user_account_display_req = user_account_display_req_type.ADAPTER.redact(builder.user_account_display_req);
      if (builder.upload_lac_change != null) builder.upload_lac_change = upload_lac_change_type.ADAPTER.redact(builder.upload_lac_change);
      if (builder.updateSoftsimStatusReq != null) builder.updateSoftsimStatusReq = UpdateSoftsimStatusReq.ADAPTER.redact(builder.updateSoftsimStatusReq);
      if (builder.dispatchSoftsimReq != null) builder.dispatchSoftsimReq = DispatchSoftsimReq.ADAPTER.redact(builder.dispatchSoftsimReq);
      if (builder.getSoftsimInfoReq != null) builder.getSoftsimInfoReq = GetSoftsimInfoReq.ADAPTER.redact(builder.getSoftsimInfoReq);
      if (builder.getSoftsimBinReq != null) builder.getSoftsimBinReq = GetSoftsimBinReq.ADAPTER.redact(builder.getSoftsimBinReq);
      if (builder.softsimFlowUploadReq != null) builder.softsimFlowUploadReq = SoftsimFlowUploadReq.ADAPTER.redact(builder.softsimFlowUploadReq);
      if (builder.simpleLoginReq != null) builder.simpleLoginReq = SimpleLoginReq.ADAPTER.redact(builder.simpleLoginReq);
      if (builder.simpleLogoutReq != null) builder.simpleLogoutReq = SimpleLogoutReq.ADAPTER.redact(builder.simpleLogoutReq);
      if (builder.NotifyReq != null) builder.NotifyReq = Notify_Req.ADAPTER.redact(builder.NotifyReq);
      if (builder.extSoftsimReq != null) builder.extSoftsimReq = DispatchExtSoftsimReq.ADAPTER.redact(builder.extSoftsimReq);
      if (builder.reclaiExtSoftsimReq != null) builder.reclaiExtSoftsimReq = ReclaimExtSoftsimReq.ADAPTER.redact(builder.reclaiExtSoftsimReq);
      if (builder.uploadExtSoftsimListReq != null) builder.uploadExtSoftsimListReq = UploadExtSoftsimListReq.ADAPTER.redact(builder.uploadExtSoftsimListReq);
      if (builder.extSoftsimRuleReq != null) builder.extSoftsimRuleReq = ExtSoftsimRuleReq.ADAPTER.redact(builder.extSoftsimRuleReq);
      if (builder.extSoftsimUpdateReq != null) builder.extSoftsimUpdateReq = ExtSoftsimUpdateReq.ADAPTER.redact(builder.extSoftsimUpdateReq);
      if (builder.extSoftsimUploadErrorReq != null) builder.extSoftsimUploadErrorReq = ExtSoftsimUploadErrorReq.ADAPTER.redact(builder.extSoftsimUploadErrorReq);
      if (builder.extSoftsimWarnReq != null) builder.extSoftsimWarnReq = softsim_seed_warning_req.ADAPTER.redact(builder.extSoftsimWarnReq);
      if (builder.freAuthDetectResultReq != null) builder.freAuthDetectResultReq = Frequent_auth_detection_result_req.ADAPTER.redact(builder.freAuthDetectResultReq);
      if (builder.cloudsimSocketOkReq != null) builder.cloudsimSocketOkReq = Cloudsim_socket_ok_req.ADAPTER.redact(builder.cloudsimSocketOkReq);
      if (builder.oneKeySwitchCardAlarmReq != null) builder.oneKeySwitchCardAlarmReq = One_key_switch_card_frequently_alarm_req.ADAPTER.redact(builder.oneKeySwitchCardAlarmReq);
      if (builder.uploadExtSoftsimListReqPhone != null) builder.uploadExtSoftsimListReqPhone = UploadExtSoftsimListReqPhone.ADAPTER.redact(builder.uploadExtSoftsimListReqPhone);
      if (builder.frequentlyOperatorReq != null) builder.frequentlyOperatorReq = Frequently_operator_req.ADAPTER.redact(builder.frequentlyOperatorReq);
      if (builder.softsimFlowUploadForPhoneReq != null) builder.softsimFlowUploadForPhoneReq = SoftsimFlowUploadForPhoneReq.ADAPTER.redact(builder.softsimFlowUploadForPhoneReq);
      if (builder.getSrFreqAuthCfgReq != null) builder.getSrFreqAuthCfgReq = GetSrFreqAuthCfgReq.ADAPTER.redact(builder.getSrFreqAuthCfgReq);
      if (builder.getSrFreqAuthActionCfgReq != null) builder.getSrFreqAuthActionCfgReq = GetSrFreqAuthActionCfgReq.ADAPTER.redact(builder.getSrFreqAuthActionCfgReq);
      if (builder.getFreq34GAuthCfgReq != null) builder.getFreq34GAuthCfgReq = Freq34GAuthCfgReq.ADAPTER.redact(builder.getFreq34GAuthCfgReq);
      if (builder.getNetworkStatusTestReq != null) builder.getNetworkStatusTestReq = NetworkStatusTestReq.ADAPTER.redact(builder.getNetworkStatusTestReq);
      if (builder.stateReportReq != null) builder.stateReportReq = StateReportReq.ADAPTER.redact(builder.stateReportReq);
      if (builder.getCloudCkeckStatusReq != null) builder.getCloudCkeckStatusReq = CloudCheckStatusReq.ADAPTER.redact(builder.getCloudCkeckStatusReq);
      if (builder.getPhySimDeviceInfoReq != null) builder.getPhySimDeviceInfoReq = PhySimDeviceInfoReq.ADAPTER.redact(builder.getPhySimDeviceInfoReq);
      if (builder.uploadInfoToAppReq != null) builder.uploadInfoToAppReq = UploadInfoToAppReq.ADAPTER.redact(builder.uploadInfoToAppReq);
      if (builder.getBtSimInfoReq != null) builder.getBtSimInfoReq = BtSimInfoReq.ADAPTER.redact(builder.getBtSimInfoReq);
      if (builder.btSimDispatchOrSwitchVsimReq != null) builder.btSimDispatchOrSwitchVsimReq = BtSimDispatchOrSwitchVsimReq.ADAPTER.redact(builder.btSimDispatchOrSwitchVsimReq);
      if (builder.btSimAuthReq != null) builder.btSimAuthReq = BtSimAuthReq.ADAPTER.redact(builder.btSimAuthReq);
      if (builder.recycleBtsimReq != null) builder.recycleBtsimReq = RecycleBtsimReq.ADAPTER.redact(builder.recycleBtsimReq);
      if (builder.btsimFlowReq != null) builder.btsimFlowReq = BtsimFlowReq.ADAPTER.redact(builder.btsimFlowReq);
      // With the unknown fields cleared, the redacted copy encodes only declared tags; bytes from
      // tags such as 71 to 74 are gone from it.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging area for an AssReq. Its public fields may be set directly or through the
   * chained setters, and build() snapshots them into a new immutable message, so later changes to
   * the Builder never affect messages already built. No method here is synchronized, so sharing
   * one Builder across threads needs locking by the caller.
   */
  public static final class Builder extends Message.Builder<AssReq, Builder> {
    /**
     * The public fields mirror the message fields one to one; redact assigns them directly instead
     * of going through the setters.
     */
    public String sessionid;

    public LoginReq loginReq;

    public LogoutReq logoutReq;

    public QueryUserParamReq queryUserParamReq;

    public UploadFlowsizeReq uploadFlowsizeReq;

    public SupplemenUploadFlowsize supplemenUploadFlowsize;

    public DispatchVsimReq dispatchVsimReq;

    public SwitchVsimReq switchVsimReq;

    public ApduAuth apduAuth;

    public GetVsimInfoReq getVsimInfoReq;

    public GetBinFileReq getBinFileReq;

    public HeartBeat heartBeat;

    public Reset_VsimReq resetvsimreq;

    public SpeedDetectionUrlReq speeddetectionreq;

    public Report_SearchNet_Result ReportSearchNetResult;

    public Upload_basic_info UploadBasicInfo;

    public Upload_Current_Speed UploadCurrentSpeed;

    public Performance_log_report PerformanceLogReport;

    public Upload_Speed_Detection_Result UploadSpeedDetectionResult;

    public Upload_SessionId_Req UploadSessionId_Req;

    public S2c_cmd_resp s2c_resp;

    public report_qxdm_cfg_info qxdm_cfg_info;

    public Ter_Sleep_Notice_Req TerSleepNoticeReq;

    public Upload_network_state UploadNetworkState;

    public QueryUserAcountReq QueryAountReq;

    public System_config_data_req SystemConfigDataReq;

    public Upload_gps_cfg UploadGpsCfg;

    public Flow_auth_req FlowAuthReq;

    public RTU_Send_SMS_Result_Report RtuSendSMSResultReport;

    public RTU_Phone_Call_Report RtuPhoneCallReport;

    public RTU_Send_SMS_Unsoli RtuSendSMSUnsoli;

    public RTU_Remote_AT_Result RtuRemoteATResult;

    public Rtu_Task_Req_Ack RtuTaskReqAck;

    public Rtu_Task_Result_Upload RtuTaskResultUpload;

    public PhySimLoginReq mPhySimLoginReq;

    public PhySimLogoutReq mPhySimLogoutReq;

    public PhySimHeartBeatReq mPhySimHeartBeatReq;

    public PhySimUploadFlowReq mPhySimUploadFlowReq;

    public auto_switch_vsim_cfg_type auto_switch_vsim_cfg;

    public user_account_display_req_type user_account_display_req;

    public upload_lac_change_type upload_lac_change;

    public UpdateSoftsimStatusReq updateSoftsimStatusReq;

    public DispatchSoftsimReq dispatchSoftsimReq;

    public GetSoftsimInfoReq getSoftsimInfoReq;

    public GetSoftsimBinReq getSoftsimBinReq;

    public SoftsimFlowUploadReq softsimFlowUploadReq;

    public SimpleLoginReq simpleLoginReq;

    public SimpleLogoutReq simpleLogoutReq;

    public Notify_Req NotifyReq;

    public DispatchExtSoftsimReq extSoftsimReq;

    public ReclaimExtSoftsimReq reclaiExtSoftsimReq;

    public UploadExtSoftsimListReq uploadExtSoftsimListReq;

    public ExtSoftsimRuleReq extSoftsimRuleReq;

    public ExtSoftsimUpdateReq extSoftsimUpdateReq;

    public ExtSoftsimUploadErrorReq extSoftsimUploadErrorReq;

    public softsim_seed_warning_req extSoftsimWarnReq;

    public Frequent_auth_detection_result_req freAuthDetectResultReq;

    public Cloudsim_socket_ok_req cloudsimSocketOkReq;

    public One_key_switch_card_frequently_alarm_req oneKeySwitchCardAlarmReq;

    public UploadExtSoftsimListReqPhone uploadExtSoftsimListReqPhone;

    public Frequently_operator_req frequentlyOperatorReq;

    public SoftsimFlowUploadForPhoneReq softsimFlowUploadForPhoneReq;

    public GetSrFreqAuthCfgReq getSrFreqAuthCfgReq;

    public GetSrFreqAuthActionCfgReq getSrFreqAuthActionCfgReq;

    public Freq34GAuthCfgReq getFreq34GAuthCfgReq;

    public NetworkStatusTestReq getNetworkStatusTestReq;

    public StateReportReq stateReportReq;

    public CloudCheckStatusReq getCloudCkeckStatusReq;

    public PhySimDeviceInfoReq getPhySimDeviceInfoReq;

    public UploadInfoToAppReq uploadInfoToAppReq;

    public BtSimInfoReq getBtSimInfoReq;

    public BtSimDispatchOrSwitchVsimReq btSimDispatchOrSwitchVsimReq;

    public BtSimAuthReq btSimAuthReq;

    public RecycleBtsimReq recycleBtsimReq;

    public BtsimFlowReq btsimFlowReq;

    /**
     * Starts with every field null and no unknown fields; building straight away gives an empty
     * AssReq that encodes to zero bytes.
     */
    public Builder() {
    }

    /**
     * Sets tag 1, the session id string, and returns this so calls chain, for example new
     * Builder().sessionid(s).heartBeat(hb).build(). Passing null clears it, and encode then writes
     * nothing for tag 1.
     */
    public Builder sessionid(String sessionid) {
      this.sessionid = sessionid;
      return this;
    }

    /**
     * Sets the tag 2 field, the one decode fills from case 2; passing null removes tag 2 from the
     * encoding.
     */
    public Builder loginReq(LoginReq loginReq) {
      this.loginReq = loginReq;
      return this;
    }

    /**
     * Sets tag 3 and overwrites any earlier value, which is also how decode keeps only the last of
     * repeated tag-3 entries.
     */
    public Builder logoutReq(LogoutReq logoutReq) {
      this.logoutReq = logoutReq;
      return this;
    }

    /**
     * Sets the tag 4 field; null clears it.
     */
    public Builder queryUserParamReq(QueryUserParamReq queryUserParamReq) {
      this.queryUserParamReq = queryUserParamReq;
      return this;
    }

    /**
     * Sets the tag 5 field; null clears it.
     */
    public Builder uploadFlowsizeReq(UploadFlowsizeReq uploadFlowsizeReq) {
      this.uploadFlowsizeReq = uploadFlowsizeReq;
      return this;
    }

    /**
     * Sets the tag 6 field; null clears it.
     */
    public Builder supplemenUploadFlowsize(SupplemenUploadFlowsize supplemenUploadFlowsize) {
      this.supplemenUploadFlowsize = supplemenUploadFlowsize;
      return this;
    }

    /**
     * Sets the tag 7 field; null clears it.
     */
    public Builder dispatchVsimReq(DispatchVsimReq dispatchVsimReq) {
      this.dispatchVsimReq = dispatchVsimReq;
      return this;
    }

    /**
     * Sets the tag 8 field; null clears it.
     */
    public Builder switchVsimReq(SwitchVsimReq switchVsimReq) {
      this.switchVsimReq = switchVsimReq;
      return this;
    }

    /**
     * Sets the tag 9 field; null clears it.
     */
    public Builder apduAuth(ApduAuth apduAuth) {
      this.apduAuth = apduAuth;
      return this;
    }

    /**
     * Sets the tag 10 field; despite the get prefix this stores a value rather than returning one.
     */
    public Builder getVsimInfoReq(GetVsimInfoReq getVsimInfoReq) {
      this.getVsimInfoReq = getVsimInfoReq;
      return this;
    }

    /**
     * Sets the tag 11 field and, like the setter at tag 10, stores a value despite the get prefix.
     */
    public Builder getBinFileReq(GetBinFileReq getBinFileReq) {
      this.getBinFileReq = getBinFileReq;
      return this;
    }

    /**
     * Sets the tag 12 field; an empty HeartBeat set here still encodes as two bytes, while null
     * encodes as none.
     */
    public Builder heartBeat(HeartBeat heartBeat) {
      this.heartBeat = heartBeat;
      return this;
    }

    /**
     * Sets the tag 13 field, named after the field resetvsimreq rather than its type.
     */
    public Builder resetvsimreq(Reset_VsimReq resetvsimreq) {
      this.resetvsimreq = resetvsimreq;
      return this;
    }

    /**
     * Sets the tag 14 field, which takes a SpeedDetectionUrlReq.
     */
    public Builder speeddetectionreq(SpeedDetectionUrlReq speeddetectionreq) {
      this.speeddetectionreq = speeddetectionreq;
      return this;
    }

    /**
     * Sets the tag 15 field, the last one with a one-byte key.
     */
    public Builder ReportSearchNetResult(Report_SearchNet_Result ReportSearchNetResult) {
      this.ReportSearchNetResult = ReportSearchNetResult;
      return this;
    }

    /**
     * Sets the tag 16 field, the first one whose key takes two bytes.
     */
    public Builder UploadBasicInfo(Upload_basic_info UploadBasicInfo) {
      this.UploadBasicInfo = UploadBasicInfo;
      return this;
    }

    /**
     * Sets the tag 17 field; null clears it.
     */
    public Builder UploadCurrentSpeed(Upload_Current_Speed UploadCurrentSpeed) {
      this.UploadCurrentSpeed = UploadCurrentSpeed;
      return this;
    }

    /**
     * Sets the tag 18 field; null clears it.
     */
    public Builder PerformanceLogReport(Performance_log_report PerformanceLogReport) {
      this.PerformanceLogReport = PerformanceLogReport;
      return this;
    }

    /**
     * Sets the tag 19 field; null clears it.
     */
    public Builder UploadSpeedDetectionResult(Upload_Speed_Detection_Result UploadSpeedDetectionResult) {
      this.UploadSpeedDetectionResult = UploadSpeedDetectionResult;
      return this;
    }

    /**
     * Sets the tag 20 field; null clears it.
     */
    public Builder UploadSessionId_Req(Upload_SessionId_Req UploadSessionId_Req) {
      this.UploadSessionId_Req = UploadSessionId_Req;
      return this;
    }

    /**
     * Sets the tag 21 field; null clears it.
     */
    public Builder s2c_resp(S2c_cmd_resp s2c_resp) {
      this.s2c_resp = s2c_resp;
      return this;
    }

    /**
     * Sets the tag 22 field, whose type is report_qxdm_cfg_info.
     */
    public Builder qxdm_cfg_info(report_qxdm_cfg_info qxdm_cfg_info) {
      this.qxdm_cfg_info = qxdm_cfg_info;
      return this;
    }

    /**
     * Sets the tag 23 field; null clears it.
     */
    public Builder TerSleepNoticeReq(Ter_Sleep_Notice_Req TerSleepNoticeReq) {
      this.TerSleepNoticeReq = TerSleepNoticeReq;
      return this;
    }

    /**
     * Sets the tag 24 field; null clears it.
     */
    public Builder UploadNetworkState(Upload_network_state UploadNetworkState) {
      this.UploadNetworkState = UploadNetworkState;
      return this;
    }

    /**
     * Sets the tag 25 field, spelled QueryAountReq, which takes a QueryUserAcountReq.
     */
    public Builder QueryAountReq(QueryUserAcountReq QueryAountReq) {
      this.QueryAountReq = QueryAountReq;
      return this;
    }

    /**
     * Sets the tag 26 field; null clears it.
     */
    public Builder SystemConfigDataReq(System_config_data_req SystemConfigDataReq) {
      this.SystemConfigDataReq = SystemConfigDataReq;
      return this;
    }

    /**
     * Sets the tag 27 field; null clears it.
     */
    public Builder UploadGpsCfg(Upload_gps_cfg UploadGpsCfg) {
      this.UploadGpsCfg = UploadGpsCfg;
      return this;
    }

    /**
     * Sets the tag 28 field; null clears it.
     */
    public Builder FlowAuthReq(Flow_auth_req FlowAuthReq) {
      this.FlowAuthReq = FlowAuthReq;
      return this;
    }

    /**
     * Sets the tag 29 field; null clears it.
     */
    public Builder RtuSendSMSResultReport(RTU_Send_SMS_Result_Report RtuSendSMSResultReport) {
      this.RtuSendSMSResultReport = RtuSendSMSResultReport;
      return this;
    }

    /**
     * Sets the tag 30 field; null clears it.
     */
    public Builder RtuPhoneCallReport(RTU_Phone_Call_Report RtuPhoneCallReport) {
      this.RtuPhoneCallReport = RtuPhoneCallReport;
      return this;
    }

    /**
     * Sets the tag 31 field; null clears it.
     */
    public Builder RtuSendSMSUnsoli(RTU_Send_SMS_Unsoli RtuSendSMSUnsoli) {
      this.RtuSendSMSUnsoli = RtuSendSMSUnsoli;
      return this;
    }

    /**
     * Sets the tag 32 field; null clears it.
     */
    public Builder RtuRemoteATResult(RTU_Remote_AT_Result RtuRemoteATResult) {
      this.RtuRemoteATResult = RtuRemoteATResult;
      return this;
    }

    /**
     * Sets the tag 33 field, which takes an Rtu_Task_Req_Ack.
     */
    public Builder RtuTaskReqAck(Rtu_Task_Req_Ack RtuTaskReqAck) {
      this.RtuTaskReqAck = RtuTaskReqAck;
      return this;
    }

    /**
     * Sets the tag 34 field; null clears it.
     */
    public Builder RtuTaskResultUpload(Rtu_Task_Result_Upload RtuTaskResultUpload) {
      this.RtuTaskResultUpload = RtuTaskResultUpload;
      return this;
    }

    /**
     * Sets the tag 35 field; the m prefix belongs to the method name.
     */
    public Builder mPhySimLoginReq(PhySimLoginReq mPhySimLoginReq) {
      this.mPhySimLoginReq = mPhySimLoginReq;
      return this;
    }

    /**
     * Sets the tag 36 field; null clears it.
     */
    public Builder mPhySimLogoutReq(PhySimLogoutReq mPhySimLogoutReq) {
      this.mPhySimLogoutReq = mPhySimLogoutReq;
      return this;
    }

    /**
     * Sets the tag 37 field; null clears it.
     */
    public Builder mPhySimHeartBeatReq(PhySimHeartBeatReq mPhySimHeartBeatReq) {
      this.mPhySimHeartBeatReq = mPhySimHeartBeatReq;
      return this;
    }

    /**
     * Sets the tag 38 field; null clears it.
     */
    public Builder mPhySimUploadFlowReq(PhySimUploadFlowReq mPhySimUploadFlowReq) {
      this.mPhySimUploadFlowReq = mPhySimUploadFlowReq;
      return this;
    }

    /**
     * Sets the tag 39 field, which takes an auto_switch_vsim_cfg_type.
     */
    public Builder auto_switch_vsim_cfg(auto_switch_vsim_cfg_type auto_switch_vsim_cfg) {
      this.auto_switch_vsim_cfg = auto_switch_vsim_cfg;
      return this;
    }

    /**
     * Sets the tag 40 field, which takes a user_account_display_req_type.
     */
    public Builder user_account_display_req(user_account_display_req_type user_account_display_req) {
      this.user_account_display_req = user_account_display_req;
      return this;
    }

    /**
     * Sets the tag 41 field, which takes an upload_lac_change_type.
     */
    public Builder upload_lac_change(upload_lac_change_type upload_lac_change) {
      this.upload_lac_change = upload_lac_change;
      return this;
    }

    /**
     * Sets the tag 42 field; null clears it.
     */
    public Builder updateSoftsimStatusReq(UpdateSoftsimStatusReq updateSoftsimStatusReq) {
      this.updateSoftsimStatusReq = updateSoftsimStatusReq;
      return this;
    }

    /**
     * Sets the tag 43 field; null clears it.
     */
    public Builder dispatchSoftsimReq(DispatchSoftsimReq dispatchSoftsimReq) {
      this.dispatchSoftsimReq = dispatchSoftsimReq;
      return this;
    }

    /**
     * Sets the tag 44 field; despite the get prefix this is a setter.
     */
    public Builder getSoftsimInfoReq(GetSoftsimInfoReq getSoftsimInfoReq) {
      this.getSoftsimInfoReq = getSoftsimInfoReq;
      return this;
    }

    /**
     * Sets the tag 45 field; despite the get prefix this is a setter.
     */
    public Builder getSoftsimBinReq(GetSoftsimBinReq getSoftsimBinReq) {
      this.getSoftsimBinReq = getSoftsimBinReq;
      return this;
    }

    /**
     * Sets the tag 46 field; null clears it.
     */
    public Builder softsimFlowUploadReq(SoftsimFlowUploadReq softsimFlowUploadReq) {
      this.softsimFlowUploadReq = softsimFlowUploadReq;
      return this;
    }

    /**
     * Sets the tag 47 field; null clears it.
     */
    public Builder simpleLoginReq(SimpleLoginReq simpleLoginReq) {
      this.simpleLoginReq = simpleLoginReq;
      return this;
    }

    /**
     * Sets the tag 48 field; null clears it.
     */
    public Builder simpleLogoutReq(SimpleLogoutReq simpleLogoutReq) {
      this.simpleLogoutReq = simpleLogoutReq;
      return this;
    }

    /**
     * Sets the tag 49 field, which takes a Notify_Req.
     */
    public Builder NotifyReq(Notify_Req NotifyReq) {
      this.NotifyReq = NotifyReq;
      return this;
    }

    /**
     * Sets the tag 50 field, which takes a DispatchExtSoftsimReq.
     */
    public Builder extSoftsimReq(DispatchExtSoftsimReq extSoftsimReq) {
      this.extSoftsimReq = extSoftsimReq;
      return this;
    }

    /**
     * Sets the tag 51 field, spelled reclaiExtSoftsimReq.
     */
    public Builder reclaiExtSoftsimReq(ReclaimExtSoftsimReq reclaiExtSoftsimReq) {
      this.reclaiExtSoftsimReq = reclaiExtSoftsimReq;
      return this;
    }

    /**
     * Sets the tag 52 field, not the Phone variant at tag 60.
     */
    public Builder uploadExtSoftsimListReq(UploadExtSoftsimListReq uploadExtSoftsimListReq) {
      this.uploadExtSoftsimListReq = uploadExtSoftsimListReq;
      return this;
    }

    /**
     * Sets the tag 53 field; null clears it.
     */
    public Builder extSoftsimRuleReq(ExtSoftsimRuleReq extSoftsimRuleReq) {
      this.extSoftsimRuleReq = extSoftsimRuleReq;
      return this;
    }
    /**
     * Sets the tag 54 field; null clears it.
     */
    public Builder extSoftsimUpdateReq(ExtSoftsimUpdateReq extSoftsimUpdateReq) {
      this.extSoftsimUpdateReq = extSoftsimUpdateReq;
      return this;
    }
    /**
     * Sets the tag 55 field; null clears it.
     */
    public Builder extSoftsimUploadErrorReq(ExtSoftsimUploadErrorReq extSoftsimUploadErrorReq) {
      this.extSoftsimUploadErrorReq = extSoftsimUploadErrorReq;
      return this;
    }

    /**
     * Sets the tag 56 field, which takes a softsim_seed_warning_req.
     */
    public Builder extSoftsimWarnReq(softsim_seed_warning_req extSoftsimWarnReq) {
      this.extSoftsimWarnReq = extSoftsimWarnReq;
      return this;
    }

    /**
     * Sets the tag 57 field; the parameter list spans two lines but takes a single argument.
     */
    public Builder freAuthDetectResultReq(Frequent_auth_detection_result_req
                                             freAuthDetectResultReq) {
      this.freAuthDetectResultReq = freAuthDetectResultReq;
      return this;
    }

    /**
     * Sets the tag 58 field; null clears it.
     */
    public Builder cloudsimSocketOkReq(Cloudsim_socket_ok_req cloudsimSocketOkReq) {
      this.cloudsimSocketOkReq = cloudsimSocketOkReq;
      return this;
    }
    /**
     * Sets the tag 59 field, which takes a One_key_switch_card_frequently_alarm_req.
     */
    public Builder oneKeySwitchCardAlarmReq(One_key_switch_card_frequently_alarm_req
                                              oneKeySwitchCardAlarmReq) {
      this.oneKeySwitchCardAlarmReq = oneKeySwitchCardAlarmReq;
      return this;
    }

    /**
     * Sets the tag 60 field, not the list at tag 52.
     */
    public Builder uploadExtSoftsimListReqPhone(UploadExtSoftsimListReqPhone uploadExtSoftsimListReqPhone) {
      this.uploadExtSoftsimListReqPhone = uploadExtSoftsimListReqPhone;
      return this;
    }

    /**
     * Sets the tag 61 field; null clears it.
     */
    public Builder frequentlyOperatorReq(Frequently_operator_req
                                           frequentlyOperatorReq) {
      this.frequentlyOperatorReq = frequentlyOperatorReq;
      return this;
    }

    /**
     * Sets the tag 62 field; null clears it.
     */
    public Builder softsimFlowUploadForPhoneReq(SoftsimFlowUploadForPhoneReq softsimFlowUploadForPhoneReq) {
      this.softsimFlowUploadForPhoneReq = softsimFlowUploadForPhoneReq;
      return this;
    }

    /**
     * Sets the tag 63 field; the get prefix names the field, not an accessor.
     */
    public Builder getSrFreqAuthCfgReq(GetSrFreqAuthCfgReq getSrFreqAuthCfgReq){
      this.getSrFreqAuthCfgReq  = getSrFreqAuthCfgReq;
      return this;
    }

    /**
     * Sets the tag 64 field; the get prefix names the field, not an accessor.
     */
    public Builder getSrFreqAuthActionCfgReq(GetSrFreqAuthActionCfgReq getSrFreqAuthActionCfgReq){
      this.getSrFreqAuthActionCfgReq  = getSrFreqAuthActionCfgReq;
      return this;
    }

    /**
     * Sets the tag 65 field, which takes a Freq34GAuthCfgReq.
     */
    public Builder getFreq34GAuthCfgReq(Freq34GAuthCfgReq getFreq34GAuthCfgReq){
      this.getFreq34GAuthCfgReq  = getFreq34GAuthCfgReq;
      return this;
    }

    /**
     * Sets the tag 66 field, which takes a NetworkStatusTestReq.
     */
    public Builder getNetworkStatusTestReq(NetworkStatusTestReq getNetworkStatusTestReq){
      this.getNetworkStatusTestReq  = getNetworkStatusTestReq;
      return this;
    }

    /**
     * Sets the tag 67 field; null clears it.
     */
    public Builder stateReportReq(StateReportReq stateReportReq){
      this.stateReportReq  = stateReportReq;
      return this;
    }

    /**
     * Sets the tag 68 field, spelled Ckeck, which takes a CloudCheckStatusReq.
     */
    public Builder getCloudCkeckStatusReq(CloudCheckStatusReq getCloudCkeckStatusReq){
      this.getCloudCkeckStatusReq  = getCloudCkeckStatusReq;
      return this;
    }

    /**
     * Sets the tag 69 field, which takes a PhySimDeviceInfoReq.
     */
    public Builder getPhySimDeviceInfoReq(PhySimDeviceInfoReq getPhySimDeviceInfoReq){
      this.getPhySimDeviceInfoReq  = getPhySimDeviceInfoReq;
      return this;
    }

    /**
     * Sets the tag 70 field, the last before the gap at tags 71 to 74.
     */
    public Builder uploadInfoToAppReq(UploadInfoToAppReq uploadInfoToAppReq){
    this.uploadInfoToAppReq  = uploadInfoToAppReq;
      return this;
    }

    /**
     * Sets the tag 75 field, which takes a BtSimInfoReq.
     */
    public Builder getBtSimInfoReq(BtSimInfoReq getBtSimInfoReq) {
      this.getBtSimInfoReq = getBtSimInfoReq;
      return this;
    }

    /**
     * Sets the tag 76 field; null clears it.
     */
    public Builder btSimDispatchOrSwitchVsimReq(BtSimDispatchOrSwitchVsimReq btSimDispatchOrSwitchVsimReq) {
      this.btSimDispatchOrSwitchVsimReq = btSimDispatchOrSwitchVsimReq;
      return this;
    }

    /**
     * Sets the tag 77 field; null clears it.
     */
    public Builder btSimAuthReq(BtSimAuthReq btSimAuthReq) {
      this.btSimAuthReq = btSimAuthReq;
      return this;
    }

    /**
     * Sets the tag 78 field; null clears it.
     */
    public Builder recycleBtsimReq(RecycleBtsimReq recycleBtsimReq) {
      this.recycleBtsimReq = recycleBtsimReq;
      return this;
    }

    /**
     * Sets the tag 79 field, the highest tag in the message.
     */
    public Builder btsimFlowReq(BtsimFlowReq btsimFlowReq) {
      this.btsimFlowReq = btsimFlowReq;
      return this;
    }

    /**
     * Creates the immutable message from the current field values; the arguments must follow the
     * full constructor's order of 75 fields, then unknown fields. The Builder can still be edited
     * after build() without affecting the message it returned.
     */
    @Override
    public AssReq build() {
      // super.buildUnknownFields() turns whatever addUnknownField collected during decode, or
      // addUnknownFields copied in newBuilder, into the ByteString the message keeps; with nothing
      // collected the message has no unknown fields.
      return new AssReq(sessionid, loginReq, logoutReq, queryUserParamReq, uploadFlowsizeReq, supplemenUploadFlowsize, dispatchVsimReq, switchVsimReq, apduAuth, getVsimInfoReq, getBinFileReq, heartBeat, resetvsimreq, speeddetectionreq, ReportSearchNetResult, UploadBasicInfo, UploadCurrentSpeed, PerformanceLogReport, UploadSpeedDetectionResult, UploadSessionId_Req, s2c_resp, qxdm_cfg_info, TerSleepNoticeReq, UploadNetworkState, QueryAountReq, SystemConfigDataReq, UploadGpsCfg, FlowAuthReq, RtuSendSMSResultReport, RtuPhoneCallReport, RtuSendSMSUnsoli, RtuRemoteATResult, RtuTaskReqAck, RtuTaskResultUpload, mPhySimLoginReq, mPhySimLogoutReq, mPhySimHeartBeatReq, mPhySimUploadFlowReq, auto_switch_vsim_cfg, user_account_display_req, upload_lac_change,
          updateSoftsimStatusReq, dispatchSoftsimReq, getSoftsimInfoReq, getSoftsimBinReq, softsimFlowUploadReq,
          simpleLoginReq, simpleLogoutReq, NotifyReq, extSoftsimReq, reclaiExtSoftsimReq, uploadExtSoftsimListReq,
          extSoftsimRuleReq, extSoftsimUpdateReq, extSoftsimUploadErrorReq, extSoftsimWarnReq, freAuthDetectResultReq
          ,cloudsimSocketOkReq, oneKeySwitchCardAlarmReq, uploadExtSoftsimListReqPhone,
          frequentlyOperatorReq, softsimFlowUploadForPhoneReq, getSrFreqAuthCfgReq,
          getSrFreqAuthActionCfgReq, getFreq34GAuthCfgReq, getNetworkStatusTestReq, stateReportReq,
          getCloudCkeckStatusReq, getPhySimDeviceInfoReq, uploadInfoToAppReq, getBtSimInfoReq,
          btSimDispatchOrSwitchVsimReq, btSimAuthReq, recycleBtsimReq, btsimFlowReq,
          super.buildUnknownFields());
    }
  }
}
