/*
 * Holds one performance-log record as an immutable protobuf message. It carries an enum log id,
 * two unsigned 32-bit counters and up to forty-five optional nested event messages, each under its
 * own field tag. Values are gathered in the nested Builder, whose build() passes every field plus
 * any preserved unknown bytes to the full constructor. The static ADAPTER converts records to wire
 * bytes and back: encodedSize and encode walk the non-null fields in ascending tag order and
 * append unknown bytes last, while decode feeds each tag into a fresh Builder and keeps
 * unrecognised tags and enum numbers as unknown fields. newBuilder copies a record back into a
 * Builder, and redact relies on that copy to rewrite nested events and drop unknown bytes.
 */
package com.ixvonia.framework.protocol.protobuf.preflog;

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
 * Every field is final and assigned once in the constructor, so a record never changes after
 * creation. To alter a value, call newBuilder, set fields and call build, which yields a new
 * instance and leaves the original as it was.
 */
public final class Ter_perf_log extends Message<Ter_perf_log, Ter_perf_log.Builder> {
  /**
   * Pins the Java serialization stream identifier at 0, so serialized instances keep the same
   * class version tag whatever members are added or removed.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Single codec instance for this type, created during class initialisation. The constructor
   * hands it to the superclass, so it must exist before any record is built. Every encode, decode,
   * size and redact call for this type goes through it.
   */
  public static final ProtoAdapter<Ter_perf_log> ADAPTER = new ProtoAdapter_Ter_perf_log();

  /**
   * Default for logid, exposed only as a constant. Neither the constructors, the Builder nor
   * decode substitute it, so a logid that is absent or unrecognised on input stays null rather
   * than taking this value.
   */
  public static final Perf_log_id_e DEFAULT_LOGID = Perf_log_id_e.PERF_LOG_SSIM_CONN_FAIL;

  /**
   * Default for upload_time, provided as a constant only. decode leaves a missing upload_time null
   * rather than filling in 0, so toString omits it and encode writes nothing for it.
   */
  public static final Integer DEFAULT_UPLOAD_TIME = 0;

  /**
   * Initialised from DEFAULT_UPLOAD_TIME, so it is the same boxed Integer 0. Changing the
   * upload_time default also changes this one unless this line is given its own literal.
   */
  public static final Integer DEFAULT_SEQ_ID = DEFAULT_UPLOAD_TIME;

  /**
   * 日志标示ID
   */
  @WireField(
      tag = 1,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Perf_log_id_e#ADAPTER"
  )
  public final Perf_log_id_e logid;

  /**
   * Tag 2, encoded as UINT32: a one-byte key (2<<3)|0 = 16 followed by the value as an unsigned
   * varint. For example, 300 becomes 0xAC 0x02, three bytes in all. Wire values of 2^31 and above
   * arrive as negative Integers because Java has no unsigned int, so treat the field as unsigned
   * in comparisons and arithmetic.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer upload_time;

  /**
   * Tag 3, also UINT32, with key byte 24. A value of 1 costs two bytes and null costs none because
   * encode skips it. No field uses tags 4 through 10, so data sent under those numbers survives
   * only as unknown bytes.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer seq_id;

  /**
   * First nested event, tag 11. Message fields are length-delimited, so the key is (11<<3)|2 = 90,
   * one byte. It is followed by a varint length and the bytes that Ssim_EstFail.ADAPTER produces.
   */
  @WireField(
      tag = 11,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ssim_EstFail#ADAPTER"
  )
  public final Ssim_EstFail ssim_conn_fail;

  /**
   * Tag 12, key byte 98. If the nested Ssim_EstSucc is set but encodes to zero bytes, it still
   * costs two bytes: the key and a zero length. That lets a reader tell it apart from an absent
   * field, which costs nothing.
   */
  @WireField(
      tag = 12,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ssim_EstSucc#ADAPTER"
  )
  public final Ssim_EstSucc ssim_conn_succ;

  /**
   * Tag 13, key byte 106. Like every nested event here it is optional and independent: nothing in
   * this class stops it from being set together with other events in the same record, or from
   * being the only one set.
   */
  @WireField(
      tag = 13,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ssim_Login#ADAPTER"
  )
  public final Ssim_Login ssim_login;

  /**
   * Tag 14, key byte 114, holding a Vsim_ResAllo although the field name differs from the type
   * name. The annotation's adapter string and the type used in encodedSize, encode, decode and
   * redact must all name the same type.
   */
  @WireField(
      tag = 14,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_ResAllo#ADAPTER"
  )
  public final Vsim_ResAllo vsim_trans_file;

  /**
   * Tag 15, key (15<<3)|2 = 122. This is the last tag whose length-delimited key fits in one
   * varint byte; every field from tag 16 upward pays two key bytes.
   */
  @WireField(
      tag = 15,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_EstFail#ADAPTER"
  )
  public final Vsim_EstFail vsim_conn_fail;

  /**
   * Tag 16 holds a Vsim_ResReallo. Its key (16<<3)|2 = 130 exceeds 127, so it is written as two
   * varint bytes, 0x82 0x01. The spelling vsim_swtich is used consistently by the field, the
   * setter and the toString label.
   */
  @WireField(
      tag = 16,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_ResReallo#ADAPTER"
  )
  public final Vsim_ResReallo vsim_swtich;

  /**
   * Tag 17, key 138, written as 0x8A 0x01. The field holds the same position in equals, hashCode,
   * toString and the codec methods as its tag order, and the hash in particular depends on that
   * order.
   */
  @WireField(
      tag = 17,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_EstSucc#ADAPTER"
  )
  public final Vsim_EstSucc vsim_conn_succ;

  /**
   * Tag 18 holding a Vsim_InterHO. If the same tag appears twice in one input, decode calls the
   * setter twice, and the second nested message replaces the first rather than being merged with
   * it.
   */
  @WireField(
      tag = 18,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_InterHO#ADAPTER"
  )
  public final Vsim_InterHO vsim_ho;

  /**
   * Tag 19 holding a Vsim_RateLim. Setting it to null through the Builder removes it from the next
   * encoding, because every codec method skips null fields.
   */
  @WireField(
      tag = 19,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_RateLim#ADAPTER"
  )
  public final Vsim_RateLim vsim_rate_limit;

  /**
   * Tag 20 holding a Vsim_MR. Moving this field within the hashCode fold would change the hash
   * values of existing records, since each field's contribution is multiplied by 37 once for every
   * later field.
   */
  @WireField(
      tag = 20,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_MR#ADAPTER"
  )
  public final Vsim_MR vsim_mr;

  /**
   * Tags 21 and 22 share the type Ter_conn_rel, and only the tag number tells them apart on the
   * wire. Exchanging the two numbers here would silently swap the fields for any reader using the
   * other numbering.
   */
  @WireField(
      tag = 21,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_conn_rel#ADAPTER"
  )
  public final Ter_conn_rel ssim_rel;

  /**
   * Tag 22, the same Ter_conn_rel type as ssim_rel. Every codec method handles it through the same
   * adapter instance; only the tag passed to that adapter differs.
   */
  @WireField(
      tag = 22,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_conn_rel#ADAPTER"
  )
  public final Ter_conn_rel vsim_rel;

  /**
   * Tags 23 to 26 all carry Ter_conn_rebuild. Judging by this class alone, fail versus succ and
   * ssim versus vsim are told apart only by which of the four tags holds the message.
   */
  @WireField(
      tag = 23,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_conn_rebuild#ADAPTER"
  )
  public final Ter_conn_rebuild ssim_rebuild_fail;

  /**
   * Tag 24, the second of the four Ter_conn_rebuild slots; the adapter calls use
   * encodedSizeWithTag and encodeWithTag with 24 for this field.
   */
  @WireField(
      tag = 24,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_conn_rebuild#ADAPTER"
  )
  public final Ter_conn_rebuild ssim_rebuild_succ;

  /**
   * Tag 25, the third Ter_conn_rebuild slot. Because the four slots share a type, a mix-up in
   * constructor arguments or setter names still compiles, and the data lands under the wrong tag.
   */
  @WireField(
      tag = 25,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_conn_rebuild#ADAPTER"
  )
  public final Ter_conn_rebuild vsim_rebuild_fail;

  /**
   * Tag 26, the last Ter_conn_rebuild slot, decoded through the same Ter_conn_rebuild.ADAPTER as
   * tags 23 to 25.
   */
  @WireField(
      tag = 26,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_conn_rebuild#ADAPTER"
  )
  public final Ter_conn_rebuild vsim_rebuild_succ;

  /**
   * Tag 27 holding a Vsim_DelayStat. redact replaces it with the output of
   * Vsim_DelayStat.ADAPTER.redact, so whatever that adapter removes is removed here too.
   */
  @WireField(
      tag = 27,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_DelayStat#ADAPTER"
  )
  public final Vsim_DelayStat vsim_delay;

  /**
   * Tag 28 holding a Wifi_user_change. When it is null, encodedSize adds 0 for it and toString
   * leaves out its user_change= entry.
   */
  @WireField(
      tag = 28,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Wifi_user_change#ADAPTER"
  )
  public final Wifi_user_change user_change;

  /**
   * Tag 29 holding a Ter_power_on. poweron and poweroff (tag 30) are separate fields, so one
   * record can carry both, neither or just one of them.
   */
  @WireField(
      tag = 29,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_power_on#ADAPTER"
  )
  public final Ter_power_on poweron;

  /**
   * Tag 30 holding a Ter_power_off. It is independent of poweron; nothing here pairs or orders the
   * two.
   */
  @WireField(
      tag = 30,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_power_off#ADAPTER"
  )
  public final Ter_power_off poweroff;

  /**
   * Tag 31 holding a Ter_wifi_on, paired by name with wifi_off at tag 32 but stored and encoded
   * separately.
   */
  @WireField(
      tag = 31,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_wifi_on#ADAPTER"
  )
  public final Ter_wifi_on wifi_on;

  /**
   * Tag 32 holding a Ter_wifi_off. Its key (32<<3)|2 = 258 is written as two bytes, 0x82 0x02.
   */
  @WireField(
      tag = 32,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_wifi_off#ADAPTER"
  )
  public final Ter_wifi_off wifi_off;

  /**
   * Tag 33 holding a Ter_access_abnormalA. It, access_ab_b and access_normal are three separate
   * optional fields, not a one-of choice, so the code does not stop several from being set
   * together.
   */
  @WireField(
      tag = 33,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_access_abnormalA#ADAPTER"
  )
  public final Ter_access_abnormalA access_ab_a;

  /**
   * Tag 34 holding a Ter_access_abnormalB, with its own adapter distinct from the one used at tag
   * 33.
   */
  @WireField(
      tag = 34,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_access_abnormalB#ADAPTER"
  )
  public final Ter_access_abnormalB access_ab_b;

  /**
   * Tag 35 holding a Ter_access_normal.
   */
  @WireField(
      tag = 35,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_access_normal#ADAPTER"
  )
  public final Ter_access_normal access_normal;

  /**
   * Tag 36 holding a Ter_fota_upgrade_succ. Tags 36 to 38 use three distinct nested types.
   */
  @WireField(
      tag = 36,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_fota_upgrade_succ#ADAPTER"
  )
  public final Ter_fota_upgrade_succ fota_upgrade_succ;

  /**
   * Tag 37 holding a Ter_fota_upgrade_fail. Each of these nested events is written only when
   * non-null.
   */
  @WireField(
      tag = 37,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_fota_upgrade_fail#ADAPTER"
  )
  public final Ter_fota_upgrade_fail fota_upgrade_fail;

  /**
   * Tag 38 holding a Ter_fota_file_download.
   */
  @WireField(
      tag = 38,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_fota_file_download#ADAPTER"
  )
  public final Ter_fota_file_download fota_file_download;

  /**
   * Tag 39 holding a Ter_cs_phonecall. Like the other nested events, decode reads it from the
   * length-prefixed block that follows its key.
   */
  @WireField(
      tag = 39,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_cs_phonecall#ADAPTER"
  )
  public final Ter_cs_phonecall cs_phonecall;

  /**
   * Tag 40 holding a Ter_soft_phy_swicth. The type keeps that spelling while the field, setter and
   * toString label use soft_phy_switch.
   */
  @WireField(
      tag = 40,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_soft_phy_swicth#ADAPTER"
  )
  public final Ter_soft_phy_swicth soft_phy_switch;

  /**
   * Tag 41 holding a Ter_big_cycle.
   */
  @WireField(
      tag = 41,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_big_cycle#ADAPTER"
  )
  public final Ter_big_cycle big_cycle;

  /**
   * Tag 42 holding a Ter_screen_event.
   */
  @WireField(
      tag = 42,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_screen_event#ADAPTER"
  )
  public final Ter_screen_event screen_event;

  /**
   * Tag 43 holding a Ter_data_event.
   */
  @WireField(
      tag = 43,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_data_event#ADAPTER"
  )
  public final Ter_data_event data_event;

  /**
   * Tag 44 holding a Ter_counturl_update under the field name counturl_msg; the builder setter and
   * the toString label both use counturl_msg.
   */
  @WireField(
      tag = 44,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_counturl_update#ADAPTER"
  )
  public final Ter_counturl_update counturl_msg;

  /**
   * Tag 45 holding a Channel_recovery_event, redacted through that type's own adapter.
   */
  @WireField(
      tag = 45,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Channel_recovery_event#ADAPTER"
  )
  public final Channel_recovery_event channel_recovery_event;

  /**
   * Tag 46 holding a Cloud_sim_unavailable_time_event.
   */
  @WireField(
      tag = 46,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Cloud_sim_unavailable_time_event#ADAPTER"
  )
  public final Cloud_sim_unavailable_time_event cloud_sim_unavailable_time_event;

  /**
   * Tag 47 holding a One_key_switch_card_event.
   */
  @WireField(
      tag = 47,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.One_key_switch_card_event#ADAPTER"
  )
  public final One_key_switch_card_event one_key_switch_card_event;

  /**
   * Tag 48 holding a Show_dialog_event.
   */
  @WireField(
      tag = 48,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Show_dialog_event#ADAPTER"
  )
  public final Show_dialog_event show_dialog_event;

  /**
   * Tag 49 holding a Cloud_sim_service_usage_event.
   */
  @WireField(
      tag = 49,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Cloud_sim_service_usage_event#ADAPTER"
  )
  public final Cloud_sim_service_usage_event cloud_sim_service_usage_event;

  /**
   * Tag 50 holding a Flow_usage_status_event.
   */
  @WireField(
      tag = 50,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Flow_usage_status_event#ADAPTER"
  )
  public final Flow_usage_status_event flow_usage_status_event;

  /**
   * Tag 51 holding an Enter_recovery_state_Event; the type name's capital E is kept in every
   * adapter reference.
   */
  @WireField(
      tag = 51,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Enter_recovery_state_Event#ADAPTER"
  )
  public final Enter_recovery_state_Event enter_recovery_state_event;

  /**
   * Tag 52 holding an Enter_exception_state_Event.
   */
  @WireField(
      tag = 52,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Enter_exception_state_Event#ADAPTER"
  )
  public final Enter_exception_state_Event enter_exception_state_event;

  /**
   * Tag 53 holding an Upload_log_compress_pack, encoded as a length-prefixed nested message like
   * the other events.
   */
  @WireField(
      tag = 53,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Upload_log_compress_pack#ADAPTER"
  )
  public final Upload_log_compress_pack upload_log_compress_pack;

  /**
   * Tag 54 holding a Warning_event.
   */
  @WireField(
      tag = 54,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Warning_event#ADAPTER"
  )
  public final Warning_event warning_event;

  /**
   * Tag 55, the highest known tag and the last field written by encode. Its key (55<<3)|2 = 442 is
   * written as 0xBA 0x03. decode treats anything above 55 as unknown.
   */
  @WireField(
      tag = 55,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Normal_event#ADAPTER"
  )
  public final Normal_event normal_event;

  /**
   * Builds a record with no unknown bytes by forwarding all 48 arguments in order and adding
   * ByteString.EMPTY. equals therefore treats the result like a record decoded from input that
   * contained only known tags.
   */
  public Ter_perf_log(Perf_log_id_e logid, Integer upload_time, Integer seq_id, Ssim_EstFail ssim_conn_fail, Ssim_EstSucc ssim_conn_succ, Ssim_Login ssim_login, Vsim_ResAllo vsim_trans_file, Vsim_EstFail vsim_conn_fail, Vsim_ResReallo vsim_swtich, Vsim_EstSucc vsim_conn_succ, Vsim_InterHO vsim_ho, Vsim_RateLim vsim_rate_limit, Vsim_MR vsim_mr, Ter_conn_rel ssim_rel, Ter_conn_rel vsim_rel, Ter_conn_rebuild ssim_rebuild_fail, Ter_conn_rebuild ssim_rebuild_succ, Ter_conn_rebuild vsim_rebuild_fail, Ter_conn_rebuild vsim_rebuild_succ, Vsim_DelayStat vsim_delay, Wifi_user_change user_change, Ter_power_on poweron, Ter_power_off poweroff, Ter_wifi_on wifi_on, Ter_wifi_off wifi_off, Ter_access_abnormalA access_ab_a, Ter_access_abnormalB access_ab_b, Ter_access_normal access_normal, Ter_fota_upgrade_succ fota_upgrade_succ, Ter_fota_upgrade_fail fota_upgrade_fail, Ter_fota_file_download fota_file_download, Ter_cs_phonecall cs_phonecall, Ter_soft_phy_swicth soft_phy_switch, Ter_big_cycle big_cycle, Ter_screen_event screen_event, Ter_data_event data_event, Ter_counturl_update counturl_msg, Channel_recovery_event channel_recovery_event, Cloud_sim_unavailable_time_event cloud_sim_unavailable_time_event, One_key_switch_card_event one_key_switch_card_event, Show_dialog_event show_dialog_event, Cloud_sim_service_usage_event cloud_sim_service_usage_event, Flow_usage_status_event flow_usage_status_event, Enter_recovery_state_Event enter_recovery_state_event, Enter_exception_state_Event enter_exception_state_event, Upload_log_compress_pack upload_log_compress_pack, Warning_event warning_event, Normal_event normal_event) {
    // The argument list must match the full constructor position by position; several neighbouring
    // parameters share a type, so a misplaced argument would still compile.
    this(logid, upload_time, seq_id, ssim_conn_fail, ssim_conn_succ, ssim_login, vsim_trans_file, vsim_conn_fail, vsim_swtich, vsim_conn_succ, vsim_ho, vsim_rate_limit, vsim_mr, ssim_rel, vsim_rel, ssim_rebuild_fail, ssim_rebuild_succ, vsim_rebuild_fail, vsim_rebuild_succ, vsim_delay, user_change, poweron, poweroff, wifi_on, wifi_off, access_ab_a, access_ab_b, access_normal, fota_upgrade_succ, fota_upgrade_fail, fota_file_download, cs_phonecall, soft_phy_switch, big_cycle, screen_event, data_event, counturl_msg, channel_recovery_event, cloud_sim_unavailable_time_event, one_key_switch_card_event, show_dialog_event, cloud_sim_service_usage_event, flow_usage_status_event, enter_recovery_state_event, enter_exception_state_event, upload_log_compress_pack, warning_event, normal_event, ByteString.EMPTY);
  }

  /**
   * Takes all 48 fields positionally, followed by the unknown bytes. It stores the values exactly
   * as given, with no null checks, defaults or copying, so nested event objects are shared with
   * the caller.
   */
  public Ter_perf_log(Perf_log_id_e logid, Integer upload_time, Integer seq_id, Ssim_EstFail ssim_conn_fail, Ssim_EstSucc ssim_conn_succ, Ssim_Login ssim_login, Vsim_ResAllo vsim_trans_file, Vsim_EstFail vsim_conn_fail, Vsim_ResReallo vsim_swtich, Vsim_EstSucc vsim_conn_succ, Vsim_InterHO vsim_ho, Vsim_RateLim vsim_rate_limit, Vsim_MR vsim_mr, Ter_conn_rel ssim_rel, Ter_conn_rel vsim_rel, Ter_conn_rebuild ssim_rebuild_fail, Ter_conn_rebuild ssim_rebuild_succ, Ter_conn_rebuild vsim_rebuild_fail, Ter_conn_rebuild vsim_rebuild_succ, Vsim_DelayStat vsim_delay, Wifi_user_change user_change, Ter_power_on poweron, Ter_power_off poweroff, Ter_wifi_on wifi_on, Ter_wifi_off wifi_off, Ter_access_abnormalA access_ab_a, Ter_access_abnormalB access_ab_b, Ter_access_normal access_normal, Ter_fota_upgrade_succ fota_upgrade_succ, Ter_fota_upgrade_fail fota_upgrade_fail, Ter_fota_file_download fota_file_download, Ter_cs_phonecall cs_phonecall, Ter_soft_phy_swicth soft_phy_switch, Ter_big_cycle big_cycle, Ter_screen_event screen_event, Ter_data_event data_event, Ter_counturl_update counturl_msg, Channel_recovery_event channel_recovery_event, Cloud_sim_unavailable_time_event cloud_sim_unavailable_time_event, One_key_switch_card_event one_key_switch_card_event, Show_dialog_event show_dialog_event, Cloud_sim_service_usage_event cloud_sim_service_usage_event, Flow_usage_status_event flow_usage_status_event, Enter_recovery_state_Event enter_recovery_state_event, Enter_exception_state_Event enter_exception_state_event, Upload_log_compress_pack upload_log_compress_pack, Warning_event warning_event, Normal_event normal_event, ByteString unknownFields) {
    // The superclass stores the adapter and the unknown bytes. equals, hashCode, encode and
    // newBuilder later read those bytes back through unknownFields().
    super(ADAPTER, unknownFields);
    // Assignments follow the parameter order, and build() and the delegating constructor depend on
    // that same order.
    this.logid = logid;
    this.upload_time = upload_time;
    this.seq_id = seq_id;
    this.ssim_conn_fail = ssim_conn_fail;
    this.ssim_conn_succ = ssim_conn_succ;
    this.ssim_login = ssim_login;
    this.vsim_trans_file = vsim_trans_file;
    this.vsim_conn_fail = vsim_conn_fail;
    this.vsim_swtich = vsim_swtich;
    this.vsim_conn_succ = vsim_conn_succ;
    this.vsim_ho = vsim_ho;
    this.vsim_rate_limit = vsim_rate_limit;
    this.vsim_mr = vsim_mr;
    this.ssim_rel = ssim_rel;
    this.vsim_rel = vsim_rel;
    this.ssim_rebuild_fail = ssim_rebuild_fail;
    this.ssim_rebuild_succ = ssim_rebuild_succ;
    this.vsim_rebuild_fail = vsim_rebuild_fail;
    this.vsim_rebuild_succ = vsim_rebuild_succ;
    this.vsim_delay = vsim_delay;
    this.user_change = user_change;
    this.poweron = poweron;
    this.poweroff = poweroff;
    this.wifi_on = wifi_on;
    this.wifi_off = wifi_off;
    this.access_ab_a = access_ab_a;
    this.access_ab_b = access_ab_b;
    this.access_normal = access_normal;
    this.fota_upgrade_succ = fota_upgrade_succ;
    this.fota_upgrade_fail = fota_upgrade_fail;
    this.fota_file_download = fota_file_download;
    this.cs_phonecall = cs_phonecall;
    this.soft_phy_switch = soft_phy_switch;
    this.big_cycle = big_cycle;
    this.screen_event = screen_event;
    this.data_event = data_event;
    this.counturl_msg = counturl_msg;
    this.channel_recovery_event = channel_recovery_event;
    this.cloud_sim_unavailable_time_event = cloud_sim_unavailable_time_event;
    this.one_key_switch_card_event = one_key_switch_card_event;
    this.show_dialog_event = show_dialog_event;
    this.cloud_sim_service_usage_event = cloud_sim_service_usage_event;
    this.flow_usage_status_event = flow_usage_status_event;
    this.enter_recovery_state_event = enter_recovery_state_event;
    this.enter_exception_state_event = enter_exception_state_event;
    this.upload_log_compress_pack = upload_log_compress_pack;
    this.warning_event = warning_event;
    this.normal_event = normal_event;
  }

  /**
   * Produces a mutable copy for editing. Every field reference is copied across, so nested event
   * messages are shared with this record rather than duplicated.
   */
  @Override
  public Builder newBuilder() {
    // A fresh Builder starts with all fields null and no unknown bytes, and the lines below fill
    // it from this record.
    Builder builder = new Builder();
    builder.logid = logid;
    builder.upload_time = upload_time;
    builder.seq_id = seq_id;
    builder.ssim_conn_fail = ssim_conn_fail;
    builder.ssim_conn_succ = ssim_conn_succ;
    builder.ssim_login = ssim_login;
    builder.vsim_trans_file = vsim_trans_file;
    builder.vsim_conn_fail = vsim_conn_fail;
    builder.vsim_swtich = vsim_swtich;
    builder.vsim_conn_succ = vsim_conn_succ;
    builder.vsim_ho = vsim_ho;
    builder.vsim_rate_limit = vsim_rate_limit;
    builder.vsim_mr = vsim_mr;
    builder.ssim_rel = ssim_rel;
    builder.vsim_rel = vsim_rel;
    builder.ssim_rebuild_fail = ssim_rebuild_fail;
    builder.ssim_rebuild_succ = ssim_rebuild_succ;
    builder.vsim_rebuild_fail = vsim_rebuild_fail;
    builder.vsim_rebuild_succ = vsim_rebuild_succ;
    builder.vsim_delay = vsim_delay;
    builder.user_change = user_change;
    builder.poweron = poweron;
    builder.poweroff = poweroff;
    builder.wifi_on = wifi_on;
    builder.wifi_off = wifi_off;
    builder.access_ab_a = access_ab_a;
    builder.access_ab_b = access_ab_b;
    builder.access_normal = access_normal;
    builder.fota_upgrade_succ = fota_upgrade_succ;
    builder.fota_upgrade_fail = fota_upgrade_fail;
    builder.fota_file_download = fota_file_download;
    builder.cs_phonecall = cs_phonecall;
    builder.soft_phy_switch = soft_phy_switch;
    builder.big_cycle = big_cycle;
    builder.screen_event = screen_event;
    builder.data_event = data_event;
    builder.counturl_msg = counturl_msg;
    builder.channel_recovery_event = channel_recovery_event;
    builder.cloud_sim_unavailable_time_event = cloud_sim_unavailable_time_event;
    builder.one_key_switch_card_event = one_key_switch_card_event;
    builder.show_dialog_event = show_dialog_event;
    builder.cloud_sim_service_usage_event = cloud_sim_service_usage_event;
    builder.flow_usage_status_event = flow_usage_status_event;
    builder.enter_recovery_state_event = enter_recovery_state_event;
    builder.enter_exception_state_event = enter_exception_state_event;
    builder.upload_log_compress_pack = upload_log_compress_pack;
    builder.warning_event = warning_event;
    builder.normal_event = normal_event;
    // Without this step, a record decoded with unrecognised tags or logid numbers and then edited
    // and rebuilt would lose those bytes when re-encoded.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over the unknown bytes and all 48 fields, 49 checks in total. Internal.equals
   * treats two nulls as equal and null as unequal to any value; nested events compare through
   * their own equals.
   */
  @Override
  public boolean equals(Object other) {
    // An identity shortcut that returns true without walking the 49 checks when a record is
    // compared with itself.
    if (other == this) return true;
    // instanceof also rejects null. Because the class is final, no subclass can make the
    // comparison asymmetric.
    if (!(other instanceof Ter_perf_log)) return false;
    Ter_perf_log o = (Ter_perf_log) other;
    // Unknown bytes are compared first. Records whose known fields match but that were decoded
    // from inputs with different unknown content, such as different unrecognised logid numbers,
    // are therefore unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(logid, o.logid)
        && Internal.equals(upload_time, o.upload_time)
        && Internal.equals(seq_id, o.seq_id)
        && Internal.equals(ssim_conn_fail, o.ssim_conn_fail)
        && Internal.equals(ssim_conn_succ, o.ssim_conn_succ)
        && Internal.equals(ssim_login, o.ssim_login)
        && Internal.equals(vsim_trans_file, o.vsim_trans_file)
        && Internal.equals(vsim_conn_fail, o.vsim_conn_fail)
        && Internal.equals(vsim_swtich, o.vsim_swtich)
        && Internal.equals(vsim_conn_succ, o.vsim_conn_succ)
        && Internal.equals(vsim_ho, o.vsim_ho)
        && Internal.equals(vsim_rate_limit, o.vsim_rate_limit)
        && Internal.equals(vsim_mr, o.vsim_mr)
        && Internal.equals(ssim_rel, o.ssim_rel)
        && Internal.equals(vsim_rel, o.vsim_rel)
        && Internal.equals(ssim_rebuild_fail, o.ssim_rebuild_fail)
        && Internal.equals(ssim_rebuild_succ, o.ssim_rebuild_succ)
        && Internal.equals(vsim_rebuild_fail, o.vsim_rebuild_fail)
        && Internal.equals(vsim_rebuild_succ, o.vsim_rebuild_succ)
        && Internal.equals(vsim_delay, o.vsim_delay)
        && Internal.equals(user_change, o.user_change)
        && Internal.equals(poweron, o.poweron)
        && Internal.equals(poweroff, o.poweroff)
        && Internal.equals(wifi_on, o.wifi_on)
        && Internal.equals(wifi_off, o.wifi_off)
        && Internal.equals(access_ab_a, o.access_ab_a)
        && Internal.equals(access_ab_b, o.access_ab_b)
        && Internal.equals(access_normal, o.access_normal)
        && Internal.equals(fota_upgrade_succ, o.fota_upgrade_succ)
        && Internal.equals(fota_upgrade_fail, o.fota_upgrade_fail)
        && Internal.equals(fota_file_download, o.fota_file_download)
        && Internal.equals(cs_phonecall, o.cs_phonecall)
        && Internal.equals(soft_phy_switch, o.soft_phy_switch)
        && Internal.equals(big_cycle, o.big_cycle)
        && Internal.equals(screen_event, o.screen_event)
        && Internal.equals(data_event, o.data_event)
        && Internal.equals(counturl_msg, o.counturl_msg)
        && Internal.equals(channel_recovery_event, o.channel_recovery_event)
        && Internal.equals(cloud_sim_unavailable_time_event, o.cloud_sim_unavailable_time_event)
        && Internal.equals(one_key_switch_card_event, o.one_key_switch_card_event)
        && Internal.equals(show_dialog_event, o.show_dialog_event)
        && Internal.equals(cloud_sim_service_usage_event, o.cloud_sim_service_usage_event)
        && Internal.equals(flow_usage_status_event, o.flow_usage_status_event)
        && Internal.equals(enter_recovery_state_event, o.enter_recovery_state_event)
        && Internal.equals(enter_exception_state_event, o.enter_exception_state_event)
        && Internal.equals(upload_log_compress_pack, o.upload_log_compress_pack)
        && Internal.equals(warning_event, o.warning_event)
        && Internal.equals(normal_event, o.normal_event);
  }

  /**
   * Computes the hash lazily and caches it in the inherited hashCode field. It uses the same 49
   * inputs as equals, so equal records hash equally.
   */
  @Override
  public int hashCode() {
    // A cached 0 means the hash has not been computed yet. A record whose real hash is 0 is
    // recomputed on every call, but the result is still correct.
    int result = hashCode;
    if (result == 0) {
      // Seeds with the unknown bytes' hash, then folds each field in declaration order as
      // result*37 + fieldHash, with null contributing 0. Example: with seed 0, a logid hash of 5
      // and upload_time 7, the steps give 0*37+5 = 5 and then 5*37+7 = 192 before the later
      // fields. int overflow simply wraps.
      result = unknownFields().hashCode();
      result = result * 37 + (logid != null ? logid.hashCode() : 0);
      result = result * 37 + (upload_time != null ? upload_time.hashCode() : 0);
      result = result * 37 + (seq_id != null ? seq_id.hashCode() : 0);
      result = result * 37 + (ssim_conn_fail != null ? ssim_conn_fail.hashCode() : 0);
      result = result * 37 + (ssim_conn_succ != null ? ssim_conn_succ.hashCode() : 0);
      result = result * 37 + (ssim_login != null ? ssim_login.hashCode() : 0);
      result = result * 37 + (vsim_trans_file != null ? vsim_trans_file.hashCode() : 0);
      result = result * 37 + (vsim_conn_fail != null ? vsim_conn_fail.hashCode() : 0);
      result = result * 37 + (vsim_swtich != null ? vsim_swtich.hashCode() : 0);
      result = result * 37 + (vsim_conn_succ != null ? vsim_conn_succ.hashCode() : 0);
      result = result * 37 + (vsim_ho != null ? vsim_ho.hashCode() : 0);
      result = result * 37 + (vsim_rate_limit != null ? vsim_rate_limit.hashCode() : 0);
      result = result * 37 + (vsim_mr != null ? vsim_mr.hashCode() : 0);
      result = result * 37 + (ssim_rel != null ? ssim_rel.hashCode() : 0);
      result = result * 37 + (vsim_rel != null ? vsim_rel.hashCode() : 0);
      result = result * 37 + (ssim_rebuild_fail != null ? ssim_rebuild_fail.hashCode() : 0);
      result = result * 37 + (ssim_rebuild_succ != null ? ssim_rebuild_succ.hashCode() : 0);
      result = result * 37 + (vsim_rebuild_fail != null ? vsim_rebuild_fail.hashCode() : 0);
      result = result * 37 + (vsim_rebuild_succ != null ? vsim_rebuild_succ.hashCode() : 0);
      result = result * 37 + (vsim_delay != null ? vsim_delay.hashCode() : 0);
      result = result * 37 + (user_change != null ? user_change.hashCode() : 0);
      result = result * 37 + (poweron != null ? poweron.hashCode() : 0);
      result = result * 37 + (poweroff != null ? poweroff.hashCode() : 0);
      result = result * 37 + (wifi_on != null ? wifi_on.hashCode() : 0);
      result = result * 37 + (wifi_off != null ? wifi_off.hashCode() : 0);
      result = result * 37 + (access_ab_a != null ? access_ab_a.hashCode() : 0);
      result = result * 37 + (access_ab_b != null ? access_ab_b.hashCode() : 0);
      result = result * 37 + (access_normal != null ? access_normal.hashCode() : 0);
      result = result * 37 + (fota_upgrade_succ != null ? fota_upgrade_succ.hashCode() : 0);
      result = result * 37 + (fota_upgrade_fail != null ? fota_upgrade_fail.hashCode() : 0);
      result = result * 37 + (fota_file_download != null ? fota_file_download.hashCode() : 0);
      result = result * 37 + (cs_phonecall != null ? cs_phonecall.hashCode() : 0);
      result = result * 37 + (soft_phy_switch != null ? soft_phy_switch.hashCode() : 0);
      result = result * 37 + (big_cycle != null ? big_cycle.hashCode() : 0);
      result = result * 37 + (screen_event != null ? screen_event.hashCode() : 0);
      result = result * 37 + (data_event != null ? data_event.hashCode() : 0);
      result = result * 37 + (counturl_msg != null ? counturl_msg.hashCode() : 0);
      result = result * 37 + (channel_recovery_event != null ? channel_recovery_event.hashCode() : 0);
      result = result * 37 + (cloud_sim_unavailable_time_event != null ? cloud_sim_unavailable_time_event.hashCode() : 0);
      result = result * 37 + (one_key_switch_card_event != null ? one_key_switch_card_event.hashCode() : 0);
      result = result * 37 + (show_dialog_event != null ? show_dialog_event.hashCode() : 0);
      result = result * 37 + (cloud_sim_service_usage_event != null ? cloud_sim_service_usage_event.hashCode() : 0);
      result = result * 37 + (flow_usage_status_event != null ? flow_usage_status_event.hashCode() : 0);
      result = result * 37 + (enter_recovery_state_event != null ? enter_recovery_state_event.hashCode() : 0);
      result = result * 37 + (enter_exception_state_event != null ? enter_exception_state_event.hashCode() : 0);
      result = result * 37 + (upload_log_compress_pack != null ? upload_log_compress_pack.hashCode() : 0);
      result = result * 37 + (warning_event != null ? warning_event.hashCode() : 0);
      result = result * 37 + (normal_event != null ? normal_event.hashCode() : 0);
      // Storing the result is valid because this record's fields are final; if two threads race
      // here, each writes the same value.
      hashCode = result;
    }
    return result;
  }

  /**
   * Builds a one-line dump of the non-null fields by name, in declaration order, with nested
   * events printed through their own toString. Unknown bytes are not shown.
   */
  @Override
  public String toString() {
    // The local is a StringBuilder that collects the text; it is unrelated to the message Builder
    // class.
    StringBuilder builder = new StringBuilder();
    // Each present field is written with a leading comma and space, so the text can be assembled
    // without tracking whether an earlier field was printed.
    if (logid != null) builder.append(", logid=").append(logid);
    if (upload_time != null) builder.append(", upload_time=").append(upload_time);
    if (seq_id != null) builder.append(", seq_id=").append(seq_id);
    if (ssim_conn_fail != null) builder.append(", ssim_conn_fail=").append(ssim_conn_fail);
    if (ssim_conn_succ != null) builder.append(", ssim_conn_succ=").append(ssim_conn_succ);
    if (ssim_login != null) builder.append(", ssim_login=").append(ssim_login);
    if (vsim_trans_file != null) builder.append(", vsim_trans_file=").append(vsim_trans_file);
    if (vsim_conn_fail != null) builder.append(", vsim_conn_fail=").append(vsim_conn_fail);
    if (vsim_swtich != null) builder.append(", vsim_swtich=").append(vsim_swtich);
    if (vsim_conn_succ != null) builder.append(", vsim_conn_succ=").append(vsim_conn_succ);
    if (vsim_ho != null) builder.append(", vsim_ho=").append(vsim_ho);
    if (vsim_rate_limit != null) builder.append(", vsim_rate_limit=").append(vsim_rate_limit);
    if (vsim_mr != null) builder.append(", vsim_mr=").append(vsim_mr);
    if (ssim_rel != null) builder.append(", ssim_rel=").append(ssim_rel);
    if (vsim_rel != null) builder.append(", vsim_rel=").append(vsim_rel);
    if (ssim_rebuild_fail != null) builder.append(", ssim_rebuild_fail=").append(ssim_rebuild_fail);
    if (ssim_rebuild_succ != null) builder.append(", ssim_rebuild_succ=").append(ssim_rebuild_succ);
    if (vsim_rebuild_fail != null) builder.append(", vsim_rebuild_fail=").append(vsim_rebuild_fail);
    if (vsim_rebuild_succ != null) builder.append(", vsim_rebuild_succ=").append(vsim_rebuild_succ);
    if (vsim_delay != null) builder.append(", vsim_delay=").append(vsim_delay);
    if (user_change != null) builder.append(", user_change=").append(user_change);
    if (poweron != null) builder.append(", poweron=").append(poweron);
    if (poweroff != null) builder.append(", poweroff=").append(poweroff);
    if (wifi_on != null) builder.append(", wifi_on=").append(wifi_on);
    if (wifi_off != null) builder.append(", wifi_off=").append(wifi_off);
    if (access_ab_a != null) builder.append(", access_ab_a=").append(access_ab_a);
    if (access_ab_b != null) builder.append(", access_ab_b=").append(access_ab_b);
    if (access_normal != null) builder.append(", access_normal=").append(access_normal);
    if (fota_upgrade_succ != null) builder.append(", fota_upgrade_succ=").append(fota_upgrade_succ);
    if (fota_upgrade_fail != null) builder.append(", fota_upgrade_fail=").append(fota_upgrade_fail);
    if (fota_file_download != null) builder.append(", fota_file_download=").append(fota_file_download);
    if (cs_phonecall != null) builder.append(", cs_phonecall=").append(cs_phonecall);
    if (soft_phy_switch != null) builder.append(", soft_phy_switch=").append(soft_phy_switch);
    if (big_cycle != null) builder.append(", big_cycle=").append(big_cycle);
    if (screen_event != null) builder.append(", screen_event=").append(screen_event);
    if (data_event != null) builder.append(", data_event=").append(data_event);
    if (counturl_msg != null) builder.append(", counturl_msg=").append(counturl_msg);
    if (channel_recovery_event != null) builder.append(", channel_recovery_event=").append(channel_recovery_event);
    if (cloud_sim_unavailable_time_event != null) builder.append(", cloud_sim_unavailable_time_event=").append(cloud_sim_unavailable_time_event);
    if (one_key_switch_card_event != null) builder.append(", one_key_switch_card_event=").append(one_key_switch_card_event);
    if (show_dialog_event != null) builder.append(", show_dialog_event=").append(show_dialog_event);
    if (cloud_sim_service_usage_event != null) builder.append(", cloud_sim_service_usage_event=").append(cloud_sim_service_usage_event);
    if (flow_usage_status_event != null) builder.append(", flow_usage_status_event=").append(flow_usage_status_event);
    if (enter_recovery_state_event != null) builder.append(", enter_recovery_state_event=").append(enter_recovery_state_event);
    if (enter_exception_state_event != null) builder.append(", enter_exception_state_event=").append(enter_exception_state_event);
    if (upload_log_compress_pack != null) builder.append(", upload_log_compress_pack=").append(upload_log_compress_pack);
    if (warning_event != null) builder.append(", warning_event=").append(warning_event);
    if (normal_event != null) builder.append(", normal_event=").append(normal_event);
    // replace(0, 2, ...) swaps the first field's leading ", " for the class prefix, so ", logid=X,
    // seq_id=5" becomes "Ter_perf_log{logid=X, seq_id=5}". When every field is null the text is
    // empty, replace clamps its end index to 0, and the result is "Ter_perf_log{}".
    return builder.replace(0, 2, "Ter_perf_log{").append('}').toString();
  }

  /**
   * The codec behind ADAPTER. Its methods treat each of the 48 fields in tag order and must stay
   * consistent with one another: encodedSize predicts exactly what encode writes, and decode
   * reverses it.
   */
  private static final class ProtoAdapter_Ter_perf_log extends ProtoAdapter<Ter_perf_log> {
    ProtoAdapter_Ter_perf_log() {
      // LENGTH_DELIMITED tells the protobuf runtime that this record, when embedded, is written as
      // a length-prefixed block. The class argument ties the adapter to Ter_perf_log.
      super(FieldEncoding.LENGTH_DELIMITED, Ter_perf_log.class);
    }

    /**
     * Returns the exact byte count encode will write. Each non-null field adds its key plus
     * payload through encodedSizeWithTag, null fields add 0, and the raw unknown bytes are added
     * at the end. It must match encode field for field, because the size is used as the length
     * prefix when a record is embedded.
     */
    @Override
    public int encodedSize(Ter_perf_log value) {
      // Worked example: upload_time 300 (3 bytes) and seq_id 1 (2 bytes) with nothing else set
      // gives 5 bytes. Adding a tag 55 event whose own encoding is empty adds two key bytes plus
      // one zero-length byte, for 8.
      return (value.logid != null ? Perf_log_id_e.ADAPTER.encodedSizeWithTag(1, value.logid) : 0)
          + (value.upload_time != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.upload_time) : 0)
          + (value.seq_id != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.seq_id) : 0)
          + (value.ssim_conn_fail != null ? Ssim_EstFail.ADAPTER.encodedSizeWithTag(11, value.ssim_conn_fail) : 0)
          + (value.ssim_conn_succ != null ? Ssim_EstSucc.ADAPTER.encodedSizeWithTag(12, value.ssim_conn_succ) : 0)
          + (value.ssim_login != null ? Ssim_Login.ADAPTER.encodedSizeWithTag(13, value.ssim_login) : 0)
          + (value.vsim_trans_file != null ? Vsim_ResAllo.ADAPTER.encodedSizeWithTag(14, value.vsim_trans_file) : 0)
          + (value.vsim_conn_fail != null ? Vsim_EstFail.ADAPTER.encodedSizeWithTag(15, value.vsim_conn_fail) : 0)
          + (value.vsim_swtich != null ? Vsim_ResReallo.ADAPTER.encodedSizeWithTag(16, value.vsim_swtich) : 0)
          + (value.vsim_conn_succ != null ? Vsim_EstSucc.ADAPTER.encodedSizeWithTag(17, value.vsim_conn_succ) : 0)
          + (value.vsim_ho != null ? Vsim_InterHO.ADAPTER.encodedSizeWithTag(18, value.vsim_ho) : 0)
          + (value.vsim_rate_limit != null ? Vsim_RateLim.ADAPTER.encodedSizeWithTag(19, value.vsim_rate_limit) : 0)
          + (value.vsim_mr != null ? Vsim_MR.ADAPTER.encodedSizeWithTag(20, value.vsim_mr) : 0)
          + (value.ssim_rel != null ? Ter_conn_rel.ADAPTER.encodedSizeWithTag(21, value.ssim_rel) : 0)
          + (value.vsim_rel != null ? Ter_conn_rel.ADAPTER.encodedSizeWithTag(22, value.vsim_rel) : 0)
          + (value.ssim_rebuild_fail != null ? Ter_conn_rebuild.ADAPTER.encodedSizeWithTag(23, value.ssim_rebuild_fail) : 0)
          + (value.ssim_rebuild_succ != null ? Ter_conn_rebuild.ADAPTER.encodedSizeWithTag(24, value.ssim_rebuild_succ) : 0)
          + (value.vsim_rebuild_fail != null ? Ter_conn_rebuild.ADAPTER.encodedSizeWithTag(25, value.vsim_rebuild_fail) : 0)
          + (value.vsim_rebuild_succ != null ? Ter_conn_rebuild.ADAPTER.encodedSizeWithTag(26, value.vsim_rebuild_succ) : 0)
          + (value.vsim_delay != null ? Vsim_DelayStat.ADAPTER.encodedSizeWithTag(27, value.vsim_delay) : 0)
          + (value.user_change != null ? Wifi_user_change.ADAPTER.encodedSizeWithTag(28, value.user_change) : 0)
          + (value.poweron != null ? Ter_power_on.ADAPTER.encodedSizeWithTag(29, value.poweron) : 0)
          + (value.poweroff != null ? Ter_power_off.ADAPTER.encodedSizeWithTag(30, value.poweroff) : 0)
          + (value.wifi_on != null ? Ter_wifi_on.ADAPTER.encodedSizeWithTag(31, value.wifi_on) : 0)
          + (value.wifi_off != null ? Ter_wifi_off.ADAPTER.encodedSizeWithTag(32, value.wifi_off) : 0)
          + (value.access_ab_a != null ? Ter_access_abnormalA.ADAPTER.encodedSizeWithTag(33, value.access_ab_a) : 0)
          + (value.access_ab_b != null ? Ter_access_abnormalB.ADAPTER.encodedSizeWithTag(34, value.access_ab_b) : 0)
          + (value.access_normal != null ? Ter_access_normal.ADAPTER.encodedSizeWithTag(35, value.access_normal) : 0)
          + (value.fota_upgrade_succ != null ? Ter_fota_upgrade_succ.ADAPTER.encodedSizeWithTag(36, value.fota_upgrade_succ) : 0)
          + (value.fota_upgrade_fail != null ? Ter_fota_upgrade_fail.ADAPTER.encodedSizeWithTag(37, value.fota_upgrade_fail) : 0)
          + (value.fota_file_download != null ? Ter_fota_file_download.ADAPTER.encodedSizeWithTag(38, value.fota_file_download) : 0)
          + (value.cs_phonecall != null ? Ter_cs_phonecall.ADAPTER.encodedSizeWithTag(39, value.cs_phonecall) : 0)
          + (value.soft_phy_switch != null ? Ter_soft_phy_swicth.ADAPTER.encodedSizeWithTag(40, value.soft_phy_switch) : 0)
          + (value.big_cycle != null ? Ter_big_cycle.ADAPTER.encodedSizeWithTag(41, value.big_cycle) : 0)
          + (value.screen_event != null ? Ter_screen_event.ADAPTER.encodedSizeWithTag(42, value.screen_event) : 0)
          + (value.data_event != null ? Ter_data_event.ADAPTER.encodedSizeWithTag(43, value.data_event) : 0)
          + (value.counturl_msg != null ? Ter_counturl_update.ADAPTER.encodedSizeWithTag(44, value.counturl_msg) : 0)
          + (value.channel_recovery_event != null ? Channel_recovery_event.ADAPTER.encodedSizeWithTag(45, value.channel_recovery_event) : 0)
          + (value.cloud_sim_unavailable_time_event != null ? Cloud_sim_unavailable_time_event.ADAPTER.encodedSizeWithTag(46, value.cloud_sim_unavailable_time_event) : 0)
          + (value.one_key_switch_card_event != null ? One_key_switch_card_event.ADAPTER.encodedSizeWithTag(47, value.one_key_switch_card_event) : 0)
          + (value.show_dialog_event != null ? Show_dialog_event.ADAPTER.encodedSizeWithTag(48, value.show_dialog_event) : 0)
          + (value.cloud_sim_service_usage_event != null ? Cloud_sim_service_usage_event.ADAPTER.encodedSizeWithTag(49, value.cloud_sim_service_usage_event) : 0)
          + (value.flow_usage_status_event != null ? Flow_usage_status_event.ADAPTER.encodedSizeWithTag(50, value.flow_usage_status_event) : 0)
          + (value.enter_recovery_state_event != null ? Enter_recovery_state_Event.ADAPTER.encodedSizeWithTag(51, value.enter_recovery_state_event) : 0)
          + (value.enter_exception_state_event != null ? Enter_exception_state_Event.ADAPTER.encodedSizeWithTag(52, value.enter_exception_state_event) : 0)
          + (value.upload_log_compress_pack != null ? Upload_log_compress_pack.ADAPTER.encodedSizeWithTag(53, value.upload_log_compress_pack) : 0)
          + (value.warning_event != null ? Warning_event.ADAPTER.encodedSizeWithTag(54, value.warning_event) : 0)
          + (value.normal_event != null ? Normal_event.ADAPTER.encodedSizeWithTag(55, value.normal_event) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes present fields in ascending tag order and skips nulls entirely, so to a reader an
     * unset field looks the same as one this class never had. Zero is not skipped: an upload_time
     * of 0 is written as its key plus a single 0 byte.
     */
    @Override
    public void encode(ProtoWriter writer, Ter_perf_log value) throws IOException {
      // logid is written as its enum number. A number decode could not map lives in unknownFields
      // instead of here and reappears through the final writeBytes.
      if (value.logid != null) Perf_log_id_e.ADAPTER.encodeWithTag(writer, 1, value.logid);
      if (value.upload_time != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.upload_time);
      if (value.seq_id != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.seq_id);
      if (value.ssim_conn_fail != null) Ssim_EstFail.ADAPTER.encodeWithTag(writer, 11, value.ssim_conn_fail);
      if (value.ssim_conn_succ != null) Ssim_EstSucc.ADAPTER.encodeWithTag(writer, 12, value.ssim_conn_succ);
      if (value.ssim_login != null) Ssim_Login.ADAPTER.encodeWithTag(writer, 13, value.ssim_login);
      if (value.vsim_trans_file != null) Vsim_ResAllo.ADAPTER.encodeWithTag(writer, 14, value.vsim_trans_file);
      if (value.vsim_conn_fail != null) Vsim_EstFail.ADAPTER.encodeWithTag(writer, 15, value.vsim_conn_fail);
      if (value.vsim_swtich != null) Vsim_ResReallo.ADAPTER.encodeWithTag(writer, 16, value.vsim_swtich);
      if (value.vsim_conn_succ != null) Vsim_EstSucc.ADAPTER.encodeWithTag(writer, 17, value.vsim_conn_succ);
      if (value.vsim_ho != null) Vsim_InterHO.ADAPTER.encodeWithTag(writer, 18, value.vsim_ho);
      if (value.vsim_rate_limit != null) Vsim_RateLim.ADAPTER.encodeWithTag(writer, 19, value.vsim_rate_limit);
      if (value.vsim_mr != null) Vsim_MR.ADAPTER.encodeWithTag(writer, 20, value.vsim_mr);
      if (value.ssim_rel != null) Ter_conn_rel.ADAPTER.encodeWithTag(writer, 21, value.ssim_rel);
      if (value.vsim_rel != null) Ter_conn_rel.ADAPTER.encodeWithTag(writer, 22, value.vsim_rel);
      if (value.ssim_rebuild_fail != null) Ter_conn_rebuild.ADAPTER.encodeWithTag(writer, 23, value.ssim_rebuild_fail);
      if (value.ssim_rebuild_succ != null) Ter_conn_rebuild.ADAPTER.encodeWithTag(writer, 24, value.ssim_rebuild_succ);
      if (value.vsim_rebuild_fail != null) Ter_conn_rebuild.ADAPTER.encodeWithTag(writer, 25, value.vsim_rebuild_fail);
      if (value.vsim_rebuild_succ != null) Ter_conn_rebuild.ADAPTER.encodeWithTag(writer, 26, value.vsim_rebuild_succ);
      if (value.vsim_delay != null) Vsim_DelayStat.ADAPTER.encodeWithTag(writer, 27, value.vsim_delay);
      if (value.user_change != null) Wifi_user_change.ADAPTER.encodeWithTag(writer, 28, value.user_change);
      if (value.poweron != null) Ter_power_on.ADAPTER.encodeWithTag(writer, 29, value.poweron);
      if (value.poweroff != null) Ter_power_off.ADAPTER.encodeWithTag(writer, 30, value.poweroff);
      if (value.wifi_on != null) Ter_wifi_on.ADAPTER.encodeWithTag(writer, 31, value.wifi_on);
      if (value.wifi_off != null) Ter_wifi_off.ADAPTER.encodeWithTag(writer, 32, value.wifi_off);
      if (value.access_ab_a != null) Ter_access_abnormalA.ADAPTER.encodeWithTag(writer, 33, value.access_ab_a);
      if (value.access_ab_b != null) Ter_access_abnormalB.ADAPTER.encodeWithTag(writer, 34, value.access_ab_b);
      if (value.access_normal != null) Ter_access_normal.ADAPTER.encodeWithTag(writer, 35, value.access_normal);
      if (value.fota_upgrade_succ != null) Ter_fota_upgrade_succ.ADAPTER.encodeWithTag(writer, 36, value.fota_upgrade_succ);
      if (value.fota_upgrade_fail != null) Ter_fota_upgrade_fail.ADAPTER.encodeWithTag(writer, 37, value.fota_upgrade_fail);
      if (value.fota_file_download != null) Ter_fota_file_download.ADAPTER.encodeWithTag(writer, 38, value.fota_file_download);
      if (value.cs_phonecall != null) Ter_cs_phonecall.ADAPTER.encodeWithTag(writer, 39, value.cs_phonecall);
      if (value.soft_phy_switch != null) Ter_soft_phy_swicth.ADAPTER.encodeWithTag(writer, 40, value.soft_phy_switch);
      if (value.big_cycle != null) Ter_big_cycle.ADAPTER.encodeWithTag(writer, 41, value.big_cycle);
      if (value.screen_event != null) Ter_screen_event.ADAPTER.encodeWithTag(writer, 42, value.screen_event);
      if (value.data_event != null) Ter_data_event.ADAPTER.encodeWithTag(writer, 43, value.data_event);
      if (value.counturl_msg != null) Ter_counturl_update.ADAPTER.encodeWithTag(writer, 44, value.counturl_msg);
      if (value.channel_recovery_event != null) Channel_recovery_event.ADAPTER.encodeWithTag(writer, 45, value.channel_recovery_event);
      if (value.cloud_sim_unavailable_time_event != null) Cloud_sim_unavailable_time_event.ADAPTER.encodeWithTag(writer, 46, value.cloud_sim_unavailable_time_event);
      if (value.one_key_switch_card_event != null) One_key_switch_card_event.ADAPTER.encodeWithTag(writer, 47, value.one_key_switch_card_event);
      if (value.show_dialog_event != null) Show_dialog_event.ADAPTER.encodeWithTag(writer, 48, value.show_dialog_event);
      if (value.cloud_sim_service_usage_event != null) Cloud_sim_service_usage_event.ADAPTER.encodeWithTag(writer, 49, value.cloud_sim_service_usage_event);
      if (value.flow_usage_status_event != null) Flow_usage_status_event.ADAPTER.encodeWithTag(writer, 50, value.flow_usage_status_event);
      if (value.enter_recovery_state_event != null) Enter_recovery_state_Event.ADAPTER.encodeWithTag(writer, 51, value.enter_recovery_state_event);
      if (value.enter_exception_state_event != null) Enter_exception_state_Event.ADAPTER.encodeWithTag(writer, 52, value.enter_exception_state_event);
      if (value.upload_log_compress_pack != null) Upload_log_compress_pack.ADAPTER.encodeWithTag(writer, 53, value.upload_log_compress_pack);
      if (value.warning_event != null) Warning_event.ADAPTER.encodeWithTag(writer, 54, value.warning_event);
      if (value.normal_event != null) Normal_event.ADAPTER.encodeWithTag(writer, 55, value.normal_event);
      // Unknown bytes go out after all known tags. A decode-then-encode round trip keeps their
      // contents but can move them relative to known fields, so the output bytes may be ordered
      // differently from the original input.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads one record. beginMessage and endMessage bracket the fields, nextTag yields tags until
     * it returns -1, and each value is pushed into a fresh Builder whose build() gives the result.
     * Absent fields stay null, and a tag repeated later overwrites its earlier value.
     */
    @Override
    public Ter_perf_log decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage after the loop; the reader
      // uses it to restore its limits when this record sits inside an outer message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // Perf_log_id_e.ADAPTER throws EnumConstantNotFoundException for a number the enum
            // does not list, and catching it lets decoding continue with the next tag.
            try {
              builder.logid(Perf_log_id_e.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The raw number is kept as a VARINT unknown field under tag 1 and logid stays null,
              // so encode writes the same number back rather than dropping it.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // UINT32 reads into a signed Integer, so wire values of 2^31 or more appear negative
          // here; a value of 300 comes back as 300.
          case 2: builder.upload_time(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.seq_id(ProtoAdapter.UINT32.decode(reader)); break;
          // Each nested event is read by its own adapter from the length-prefixed block after the
          // key. A second occurrence of the same tag replaces the first through the setter.
          case 11: builder.ssim_conn_fail(Ssim_EstFail.ADAPTER.decode(reader)); break;
          case 12: builder.ssim_conn_succ(Ssim_EstSucc.ADAPTER.decode(reader)); break;
          case 13: builder.ssim_login(Ssim_Login.ADAPTER.decode(reader)); break;
          case 14: builder.vsim_trans_file(Vsim_ResAllo.ADAPTER.decode(reader)); break;
          case 15: builder.vsim_conn_fail(Vsim_EstFail.ADAPTER.decode(reader)); break;
          case 16: builder.vsim_swtich(Vsim_ResReallo.ADAPTER.decode(reader)); break;
          case 17: builder.vsim_conn_succ(Vsim_EstSucc.ADAPTER.decode(reader)); break;
          case 18: builder.vsim_ho(Vsim_InterHO.ADAPTER.decode(reader)); break;
          case 19: builder.vsim_rate_limit(Vsim_RateLim.ADAPTER.decode(reader)); break;
          case 20: builder.vsim_mr(Vsim_MR.ADAPTER.decode(reader)); break;
          case 21: builder.ssim_rel(Ter_conn_rel.ADAPTER.decode(reader)); break;
          case 22: builder.vsim_rel(Ter_conn_rel.ADAPTER.decode(reader)); break;
          case 23: builder.ssim_rebuild_fail(Ter_conn_rebuild.ADAPTER.decode(reader)); break;
          case 24: builder.ssim_rebuild_succ(Ter_conn_rebuild.ADAPTER.decode(reader)); break;
          case 25: builder.vsim_rebuild_fail(Ter_conn_rebuild.ADAPTER.decode(reader)); break;
          case 26: builder.vsim_rebuild_succ(Ter_conn_rebuild.ADAPTER.decode(reader)); break;
          case 27: builder.vsim_delay(Vsim_DelayStat.ADAPTER.decode(reader)); break;
          case 28: builder.user_change(Wifi_user_change.ADAPTER.decode(reader)); break;
          case 29: builder.poweron(Ter_power_on.ADAPTER.decode(reader)); break;
          case 30: builder.poweroff(Ter_power_off.ADAPTER.decode(reader)); break;
          case 31: builder.wifi_on(Ter_wifi_on.ADAPTER.decode(reader)); break;
          case 32: builder.wifi_off(Ter_wifi_off.ADAPTER.decode(reader)); break;
          case 33: builder.access_ab_a(Ter_access_abnormalA.ADAPTER.decode(reader)); break;
          case 34: builder.access_ab_b(Ter_access_abnormalB.ADAPTER.decode(reader)); break;
          case 35: builder.access_normal(Ter_access_normal.ADAPTER.decode(reader)); break;
          case 36: builder.fota_upgrade_succ(Ter_fota_upgrade_succ.ADAPTER.decode(reader)); break;
          case 37: builder.fota_upgrade_fail(Ter_fota_upgrade_fail.ADAPTER.decode(reader)); break;
          case 38: builder.fota_file_download(Ter_fota_file_download.ADAPTER.decode(reader)); break;
          case 39: builder.cs_phonecall(Ter_cs_phonecall.ADAPTER.decode(reader)); break;
          case 40: builder.soft_phy_switch(Ter_soft_phy_swicth.ADAPTER.decode(reader)); break;
          case 41: builder.big_cycle(Ter_big_cycle.ADAPTER.decode(reader)); break;
          case 42: builder.screen_event(Ter_screen_event.ADAPTER.decode(reader)); break;
          case 43: builder.data_event(Ter_data_event.ADAPTER.decode(reader)); break;
          case 44: builder.counturl_msg(Ter_counturl_update.ADAPTER.decode(reader)); break;
          case 45: builder.channel_recovery_event(Channel_recovery_event.ADAPTER.decode(reader)); break;
          case 46: builder.cloud_sim_unavailable_time_event(Cloud_sim_unavailable_time_event.ADAPTER.decode(reader)); break;
          case 47: builder.one_key_switch_card_event(One_key_switch_card_event.ADAPTER.decode(reader)); break;
          case 48: builder.show_dialog_event(Show_dialog_event.ADAPTER.decode(reader)); break;
          case 49: builder.cloud_sim_service_usage_event(Cloud_sim_service_usage_event.ADAPTER.decode(reader)); break;
          case 50: builder.flow_usage_status_event(Flow_usage_status_event.ADAPTER.decode(reader)); break;
          case 51: builder.enter_recovery_state_event(Enter_recovery_state_Event.ADAPTER.decode(reader)); break;
          case 52: builder.enter_exception_state_event(Enter_exception_state_Event.ADAPTER.decode(reader)); break;
          case 53: builder.upload_log_compress_pack(Upload_log_compress_pack.ADAPTER.decode(reader)); break;
          case 54: builder.warning_event(Warning_event.ADAPTER.decode(reader)); break;
          case 55: builder.normal_event(Normal_event.ADAPTER.decode(reader)); break;
          // Tags with no field here, including 4 to 10 and anything above 55, are preserved rather
          // than discarded.
          default: {
            // peekFieldEncoding reports the wire type of the current tag (varint, fixed32, fixed64
            // or length-delimited), so rawProtoAdapter reads exactly one value of that type and no
            // more.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Stored together with its encoding, so encode can later write the same tag, wire type
            // and value back out.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bracket opened by beginMessage, leaving the reader just past this record before
      // the Builder is turned into the result.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Returns a copy in which each non-null nested event is replaced by its own adapter's redacted
     * form and unknown bytes are removed. logid, upload_time and seq_id are passed through
     * unchanged.
     */
    @Override
    public Ter_perf_log redact(Ter_perf_log value) {
      // Working on a newBuilder copy means the input record is never modified; only the Builder's
      // references are replaced.
      Builder builder = value.newBuilder();
      // The null checks keep absent events absent instead of passing null to the nested redact;
      // the same pattern repeats for all 45 event fields below.
      if (builder.ssim_conn_fail != null) builder.ssim_conn_fail = Ssim_EstFail.ADAPTER.redact(builder.ssim_conn_fail);
      if (builder.ssim_conn_succ != null) builder.ssim_conn_succ = Ssim_EstSucc.ADAPTER.redact(builder.ssim_conn_succ);
      if (builder.ssim_login != null) builder.ssim_login = Ssim_Login.ADAPTER.redact(builder.ssim_login);
      if (builder.vsim_trans_file != null) builder.vsim_trans_file = Vsim_ResAllo.ADAPTER.redact(builder.vsim_trans_file);
      if (builder.vsim_conn_fail != null) builder.vsim_conn_fail = Vsim_EstFail.ADAPTER.redact(builder.vsim_conn_fail);
      if (builder.vsim_swtich != null) builder.vsim_swtich = Vsim_ResReallo.ADAPTER.redact(builder.vsim_swtich);
      if (builder.vsim_conn_succ != null) builder.vsim_conn_succ = Vsim_EstSucc.ADAPTER.redact(builder.vsim_conn_succ);
      if (builder.vsim_ho != null) builder.vsim_ho = Vsim_InterHO.ADAPTER.redact(builder.vsim_ho);
      if (builder.vsim_rate_limit != null) builder.vsim_rate_limit = Vsim_RateLim.ADAPTER.redact(builder.vsim_rate_limit);
      if (builder.vsim_mr != null) builder.vsim_mr = Vsim_MR.ADAPTER.redact(builder.vsim_mr);
      if (builder.ssim_rel != null) builder.ssim_rel = Ter_conn_rel.ADAPTER.redact(builder.ssim_rel);
      if (builder.vsim_rel != null) builder.vsim_rel = Ter_conn_rel.ADAPTER.redact(builder.vsim_rel);
      if (builder.ssim_rebuild_fail != null) builder.ssim_rebuild_fail = Ter_conn_rebuild.ADAPTER.redact(builder.ssim_rebuild_fail);
      if (builder.ssim_rebuild_succ != null) builder.ssim_rebuild_succ = Ter_conn_rebuild.ADAPTER.redact(builder.ssim_rebuild_succ);
      if (builder.vsim_rebuild_fail != null) builder.vsim_rebuild_fail = Ter_conn_rebuild.ADAPTER.redact(builder.vsim_rebuild_fail);
      if (builder.vsim_rebuild_succ != null) builder.vsim_rebuild_succ = Ter_conn_rebuild.ADAPTER.redact(builder.vsim_rebuild_succ);
      if (builder.vsim_delay != null) builder.vsim_delay = Vsim_DelayStat.ADAPTER.redact(builder.vsim_delay);
      if (builder.user_change != null) builder.user_change = Wifi_user_change.ADAPTER.redact(builder.user_change);
      if (builder.poweron != null) builder.poweron = Ter_power_on.ADAPTER.redact(builder.poweron);
      if (builder.poweroff != null) builder.poweroff = Ter_power_off.ADAPTER.redact(builder.poweroff);
      if (builder.wifi_on != null) builder.wifi_on = Ter_wifi_on.ADAPTER.redact(builder.wifi_on);
      if (builder.wifi_off != null) builder.wifi_off = Ter_wifi_off.ADAPTER.redact(builder.wifi_off);
      if (builder.access_ab_a != null) builder.access_ab_a = Ter_access_abnormalA.ADAPTER.redact(builder.access_ab_a);
      if (builder.access_ab_b != null) builder.access_ab_b = Ter_access_abnormalB.ADAPTER.redact(builder.access_ab_b);
      if (builder.access_normal != null) builder.access_normal = Ter_access_normal.ADAPTER.redact(builder.access_normal);
      if (builder.fota_upgrade_succ != null) builder.fota_upgrade_succ = Ter_fota_upgrade_succ.ADAPTER.redact(builder.fota_upgrade_succ);
      if (builder.fota_upgrade_fail != null) builder.fota_upgrade_fail = Ter_fota_upgrade_fail.ADAPTER.redact(builder.fota_upgrade_fail);
      if (builder.fota_file_download != null) builder.fota_file_download = Ter_fota_file_download.ADAPTER.redact(builder.fota_file_download);
      if (builder.cs_phonecall != null) builder.cs_phonecall = Ter_cs_phonecall.ADAPTER.redact(builder.cs_phonecall);
      if (builder.soft_phy_switch != null) builder.soft_phy_switch = Ter_soft_phy_swicth.ADAPTER.redact(builder.soft_phy_switch);
      if (builder.big_cycle != null) builder.big_cycle = Ter_big_cycle.ADAPTER.redact(builder.big_cycle);
      if (builder.screen_event != null) builder.screen_event = Ter_screen_event.ADAPTER.redact(builder.screen_event);
      if (builder.data_event != null) builder.data_event = Ter_data_event.ADAPTER.redact(builder.data_event);
      if (builder.counturl_msg != null) builder.counturl_msg = Ter_counturl_update.ADAPTER.redact(builder.counturl_msg);
      if (builder.channel_recovery_event != null) builder.channel_recovery_event = Channel_recovery_event.ADAPTER.redact(builder.channel_recovery_event);
      if (builder.cloud_sim_unavailable_time_event != null) builder.cloud_sim_unavailable_time_event = Cloud_sim_unavailable_time_event.ADAPTER.redact(builder.cloud_sim_unavailable_time_event);
      if (builder.one_key_switch_card_event != null) builder.one_key_switch_card_event = One_key_switch_card_event.ADAPTER.redact(builder.one_key_switch_card_event);
      if (builder.show_dialog_event != null) builder.show_dialog_event = Show_dialog_event.ADAPTER.redact(builder.show_dialog_event);
      if (builder.cloud_sim_service_usage_event != null) builder.cloud_sim_service_usage_event = Cloud_sim_service_usage_event.ADAPTER.redact(builder.cloud_sim_service_usage_event);
      if (builder.flow_usage_status_event != null) builder.flow_usage_status_event = Flow_usage_status_event.ADAPTER.redact(builder.flow_usage_status_event);
      if (builder.enter_recovery_state_event != null) builder.enter_recovery_state_event = Enter_recovery_state_Event.ADAPTER.redact(builder.enter_recovery_state_event);
      if (builder.enter_exception_state_event != null) builder.enter_exception_state_event = Enter_exception_state_Event.ADAPTER.redact(builder.enter_exception_state_event);
      if (builder.upload_log_compress_pack != null) builder.upload_log_compress_pack = Upload_log_compress_pack.ADAPTER.redact(builder.upload_log_compress_pack);
      if (builder.warning_event != null) builder.warning_event = Warning_event.ADAPTER.redact(builder.warning_event);
      if (builder.normal_event != null) builder.normal_event = Normal_event.ADAPTER.redact(builder.normal_event);
      // Drops every unknown byte, including any unrecognised logid number that decode kept, so the
      // redacted record encodes only known fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable accumulator for a record. Fields are public and each setter returns this for chaining.
   * Nothing is validated, so any mix of fields, including several events together or none at all,
   * builds successfully.
   */
  public static final class Builder extends Message.Builder<Ter_perf_log, Builder> {
    /**
     * Public fields let newBuilder and redact read and write values directly without going through
     * setters. They start null, which every codec method treats as absent.
     */
    public Integer upload_time;

    public Integer seq_id;

    public Ssim_EstFail ssim_conn_fail;

    public Ssim_EstSucc ssim_conn_succ;

    public Ssim_Login ssim_login;

    public Vsim_ResAllo vsim_trans_file;

    public Vsim_EstFail vsim_conn_fail;

    public Vsim_ResReallo vsim_swtich;

    public Vsim_EstSucc vsim_conn_succ;

    public Vsim_InterHO vsim_ho;

    public Vsim_RateLim vsim_rate_limit;

    public Vsim_MR vsim_mr;

    public Ter_conn_rel ssim_rel;

    public Ter_conn_rel vsim_rel;

    public Ter_conn_rebuild ssim_rebuild_fail;

    public Ter_conn_rebuild ssim_rebuild_succ;

    public Ter_conn_rebuild vsim_rebuild_fail;

    public Ter_conn_rebuild vsim_rebuild_succ;

    public Vsim_DelayStat vsim_delay;

    public Wifi_user_change user_change;

    public Ter_power_on poweron;

    public Ter_power_off poweroff;

    public Ter_wifi_on wifi_on;

    public Ter_wifi_off wifi_off;

    public Ter_access_abnormalA access_ab_a;

    public Ter_access_abnormalB access_ab_b;

    public Ter_access_normal access_normal;

    public Ter_fota_upgrade_succ fota_upgrade_succ;

    public Ter_fota_upgrade_fail fota_upgrade_fail;

    public Ter_fota_file_download fota_file_download;

    public Ter_cs_phonecall cs_phonecall;

    public Ter_soft_phy_swicth soft_phy_switch;

    public Ter_big_cycle big_cycle;

    public Ter_screen_event screen_event;

    public Ter_data_event data_event;

    public Ter_counturl_update counturl_msg;

    public Channel_recovery_event channel_recovery_event;

    public Cloud_sim_unavailable_time_event cloud_sim_unavailable_time_event;

    public One_key_switch_card_event one_key_switch_card_event;

    public Show_dialog_event show_dialog_event;

    public Cloud_sim_service_usage_event cloud_sim_service_usage_event;

    public Flow_usage_status_event flow_usage_status_event;

    public Enter_recovery_state_Event enter_recovery_state_event;

    public Enter_exception_state_Event enter_exception_state_event;

    public Upload_log_compress_pack upload_log_compress_pack;

    public Warning_event warning_event;

    public Normal_event normal_event;

    /**
     * logid is declared after the event fields here, but build() still passes it first to match
     * the constructor's parameter order. Declaration order in the Builder has no effect on
     * encoding.
     */
    public Perf_log_id_e logid;

    /**
     * 日志标示ID
     */
    public Builder logid(Perf_log_id_e logid) {
      this.logid = logid;
      return this;
    }

    /**
     * Setters store the reference exactly as given; passing null clears a value set earlier,
     * including one copied in by newBuilder.
     */
    public Builder upload_time(Integer upload_time) {
      this.upload_time = upload_time;
      return this;
    }

    /**
     * No range check is made, so any Integer, including a negative one, is accepted and later
     * encoded as an unsigned varint.
     */
    public Builder seq_id(Integer seq_id) {
      this.seq_id = seq_id;
      return this;
    }

    /**
     * Replaces any earlier Ssim_EstFail rather than merging with it; decode relies on this when a
     * tag repeats.
     */
    public Builder ssim_conn_fail(Ssim_EstFail ssim_conn_fail) {
      this.ssim_conn_fail = ssim_conn_fail;
      return this;
    }

    public Builder ssim_conn_succ(Ssim_EstSucc ssim_conn_succ) {
      this.ssim_conn_succ = ssim_conn_succ;
      return this;
    }

    public Builder ssim_login(Ssim_Login ssim_login) {
      this.ssim_login = ssim_login;
      return this;
    }

    public Builder vsim_trans_file(Vsim_ResAllo vsim_trans_file) {
      this.vsim_trans_file = vsim_trans_file;
      return this;
    }

    public Builder vsim_conn_fail(Vsim_EstFail vsim_conn_fail) {
      this.vsim_conn_fail = vsim_conn_fail;
      return this;
    }

    /**
     * The setter keeps the vsim_swtich spelling used by the field and takes a Vsim_ResReallo.
     */
    public Builder vsim_swtich(Vsim_ResReallo vsim_swtich) {
      this.vsim_swtich = vsim_swtich;
      return this;
    }

    public Builder vsim_conn_succ(Vsim_EstSucc vsim_conn_succ) {
      this.vsim_conn_succ = vsim_conn_succ;
      return this;
    }

    public Builder vsim_ho(Vsim_InterHO vsim_ho) {
      this.vsim_ho = vsim_ho;
      return this;
    }

    public Builder vsim_rate_limit(Vsim_RateLim vsim_rate_limit) {
      this.vsim_rate_limit = vsim_rate_limit;
      return this;
    }

    public Builder vsim_mr(Vsim_MR vsim_mr) {
      this.vsim_mr = vsim_mr;
      return this;
    }

    /**
     * Takes the same type as vsim_rel, so calling this setter rather than the other is the only
     * thing that decides whether the value goes out under tag 21 or 22.
     */
    public Builder ssim_rel(Ter_conn_rel ssim_rel) {
      this.ssim_rel = ssim_rel;
      return this;
    }

    public Builder vsim_rel(Ter_conn_rel vsim_rel) {
      this.vsim_rel = vsim_rel;
      return this;
    }

    /**
     * The four rebuild setters all accept Ter_conn_rebuild; the setter chosen fixes which of tags
     * 23 to 26 carries the value.
     */
    public Builder ssim_rebuild_fail(Ter_conn_rebuild ssim_rebuild_fail) {
      this.ssim_rebuild_fail = ssim_rebuild_fail;
      return this;
    }

    public Builder ssim_rebuild_succ(Ter_conn_rebuild ssim_rebuild_succ) {
      this.ssim_rebuild_succ = ssim_rebuild_succ;
      return this;
    }

    public Builder vsim_rebuild_fail(Ter_conn_rebuild vsim_rebuild_fail) {
      this.vsim_rebuild_fail = vsim_rebuild_fail;
      return this;
    }

    public Builder vsim_rebuild_succ(Ter_conn_rebuild vsim_rebuild_succ) {
      this.vsim_rebuild_succ = vsim_rebuild_succ;
      return this;
    }

    public Builder vsim_delay(Vsim_DelayStat vsim_delay) {
      this.vsim_delay = vsim_delay;
      return this;
    }

    public Builder user_change(Wifi_user_change user_change) {
      this.user_change = user_change;
      return this;
    }

    public Builder poweron(Ter_power_on poweron) {
      this.poweron = poweron;
      return this;
    }

    public Builder poweroff(Ter_power_off poweroff) {
      this.poweroff = poweroff;
      return this;
    }

    public Builder wifi_on(Ter_wifi_on wifi_on) {
      this.wifi_on = wifi_on;
      return this;
    }

    public Builder wifi_off(Ter_wifi_off wifi_off) {
      this.wifi_off = wifi_off;
      return this;
    }

    public Builder access_ab_a(Ter_access_abnormalA access_ab_a) {
      this.access_ab_a = access_ab_a;
      return this;
    }

    public Builder access_ab_b(Ter_access_abnormalB access_ab_b) {
      this.access_ab_b = access_ab_b;
      return this;
    }

    public Builder access_normal(Ter_access_normal access_normal) {
      this.access_normal = access_normal;
      return this;
    }

    public Builder fota_upgrade_succ(Ter_fota_upgrade_succ fota_upgrade_succ) {
      this.fota_upgrade_succ = fota_upgrade_succ;
      return this;
    }

    public Builder fota_upgrade_fail(Ter_fota_upgrade_fail fota_upgrade_fail) {
      this.fota_upgrade_fail = fota_upgrade_fail;
      return this;
    }

    public Builder fota_file_download(Ter_fota_file_download fota_file_download) {
      this.fota_file_download = fota_file_download;
      return this;
    }

    public Builder cs_phonecall(Ter_cs_phonecall cs_phonecall) {
      this.cs_phonecall = cs_phonecall;
      return this;
    }

    /**
     * Takes a Ter_soft_phy_swicth even though the setter and field are named soft_phy_switch.
     */
    public Builder soft_phy_switch(Ter_soft_phy_swicth soft_phy_switch) {
      this.soft_phy_switch = soft_phy_switch;
      return this;
    }

    public Builder big_cycle(Ter_big_cycle big_cycle) {
      this.big_cycle = big_cycle;
      return this;
    }

    public Builder screen_event(Ter_screen_event screen_event) {
      this.screen_event = screen_event;
      return this;
    }

    public Builder data_event(Ter_data_event data_event) {
      this.data_event = data_event;
      return this;
    }

    public Builder counturl_msg(Ter_counturl_update counturl_msg) {
      this.counturl_msg = counturl_msg;
      return this;
    }

    public Builder channel_recovery_event(Channel_recovery_event channel_recovery_event) {
      this.channel_recovery_event = channel_recovery_event;
      return this;
    }

    public Builder cloud_sim_unavailable_time_event(Cloud_sim_unavailable_time_event cloud_sim_unavailable_time_event) {
      this.cloud_sim_unavailable_time_event = cloud_sim_unavailable_time_event;
      return this;
    }

    public Builder one_key_switch_card_event(One_key_switch_card_event one_key_switch_card_event) {
      this.one_key_switch_card_event = one_key_switch_card_event;
      return this;
    }

    public Builder show_dialog_event(Show_dialog_event show_dialog_event) {
      this.show_dialog_event = show_dialog_event;
      return this;
    }

    public Builder cloud_sim_service_usage_event(Cloud_sim_service_usage_event cloud_sim_service_usage_event) {
      this.cloud_sim_service_usage_event = cloud_sim_service_usage_event;
      return this;
    }

    public Builder flow_usage_status_event(Flow_usage_status_event flow_usage_status_event) {
      this.flow_usage_status_event = flow_usage_status_event;
      return this;
    }

    public Builder enter_recovery_state_event(Enter_recovery_state_Event enter_recovery_state_event) {
      this.enter_recovery_state_event = enter_recovery_state_event;
      return this;
    }

    public Builder enter_exception_state_event(Enter_exception_state_Event enter_exception_state_event) {
      this.enter_exception_state_event = enter_exception_state_event;
      return this;
    }

    public Builder upload_log_compress_pack(Upload_log_compress_pack upload_log_compress_pack) {
      this.upload_log_compress_pack = upload_log_compress_pack;
      return this;
    }

    public Builder warning_event(Warning_event warning_event) {
      this.warning_event = warning_event;
      return this;
    }

    /**
     * The last setter, for tag 55; like all the others it returns this, so calls can be chained
     * before build().
     */
    public Builder normal_event(Normal_event normal_event) {
      this.normal_event = normal_event;
      return this;
    }

    /**
     * Creates a record from the current field values and the collected unknown bytes. The Builder
     * stays usable afterwards, and later setter calls do not affect records already built because
     * each record keeps its own references.
     */
    @Override
    public Ter_perf_log build() {
      // The argument order must match the 49-parameter constructor exactly, and because several
      // parameters share a type, a misordered call would still compile.
      return new Ter_perf_log(logid, upload_time, seq_id, ssim_conn_fail, ssim_conn_succ, ssim_login, vsim_trans_file, vsim_conn_fail, vsim_swtich, vsim_conn_succ, vsim_ho, vsim_rate_limit, vsim_mr, ssim_rel, vsim_rel, ssim_rebuild_fail, ssim_rebuild_succ, vsim_rebuild_fail, vsim_rebuild_succ, vsim_delay, user_change, poweron, poweroff, wifi_on, wifi_off, access_ab_a, access_ab_b, access_normal, fota_upgrade_succ, fota_upgrade_fail, fota_file_download, cs_phonecall, soft_phy_switch, big_cycle, screen_event, data_event, counturl_msg, channel_recovery_event, cloud_sim_unavailable_time_event, one_key_switch_card_event, show_dialog_event, cloud_sim_service_usage_event, flow_usage_status_event, enter_recovery_state_event, enter_exception_state_event, upload_log_compress_pack, warning_event, normal_event, super.buildUnknownFields());
    }
  }
}
