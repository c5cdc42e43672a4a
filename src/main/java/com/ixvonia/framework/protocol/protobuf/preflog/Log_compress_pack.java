/*
 * Holds one batch of log records as an immutable protobuf message: 44 repeated lists of
 * sub-messages, each bound to its own field tag from 1 to 44, plus any unrecognised wire fields
 * kept as raw bytes. Values arrive through the Builder, whose lists start empty and are filled by
 * setters or by the adapter's decode loop; build() hands those lists to the full constructor,
 * which copies each into an immutable list. The nested adapter encodes by walking tags in
 * ascending order and decodes by appending each element to the matching Builder list. Equality,
 * hashing, printing and redaction visit the same 44 fields, so any field change must touch all of
 * them.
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
import java.util.List;

import okio.ByteString;

/**
 * Message type whose state is fixed at construction: every list field is final and built from an
 * immutable copy, and the unknown-field bytes are handed to the superclass once. To change a
 * value, call newBuilder(), edit the Builder and call build(), which produces a new instance and
 * leaves the original as it was. Two instances holding equal lists in equal order and equal
 * unknown bytes compare equal and hash alike.
 */
public final class Log_compress_pack extends Message<Log_compress_pack, Log_compress_pack.Builder> {
  /**
   * Shared codec for this type. It is static, so it exists before any instance and can be passed
   * to super() by the constructor; each element type is reached the same way, through its own
   * static ADAPTER field.
   */
  public static final ProtoAdapter<Log_compress_pack> ADAPTER = new ProtoAdapter_Log_compress_pack();

  /**
   * Pins the serialization stream version to a constant, so Java serialization does not derive one
   * from the class shape; adding or removing fields does not change it by itself.
   */
  private static final long serialVersionUID = 0L;

  /**
   * Tag 1. Like every list field here it is never null and cannot be modified after construction;
   * an empty list means no entries of this kind and adds no bytes when encoded. The adapter string
   * names the element type's static ADAPTER and must stay consistent with the element adapter used
   * for this tag in the adapter methods below.
   */
  @WireField(
      tag = 1,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ssim_EstFail#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ssim_EstFail> ssim_conn_fail;

  /**
   * Tag 2. Each occurrence of tag 2 on the wire decodes one element and appends it, so the list
   * order is the order in which the entries appeared in the input.
   */
  @WireField(
      tag = 2,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ssim_EstSucc#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ssim_EstSucc> ssim_conn_succ;

  @WireField(
      tag = 3,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ssim_Login#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ssim_Login> ssim_login;

  /**
   * Tag 4 holds Vsim_ResAllo elements under the name vsim_trans_file; field name and element type
   * name differ, so match wire data by tag number and element type rather than by name.
   */
  @WireField(
      tag = 4,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_ResAllo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Vsim_ResAllo> vsim_trans_file;

  @WireField(
      tag = 5,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_EstFail#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Vsim_EstFail> vsim_conn_fail;

  /**
   * Tag 6 holds Vsim_ResReallo elements under the name vsim_swtich; this exact spelling is also
   * used for the Builder field, the setter, the toString label and the immutableCopyOf label, so a
   * rename must change all of them together.
   */
  @WireField(
      tag = 6,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_ResReallo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Vsim_ResReallo> vsim_swtich;

  @WireField(
      tag = 7,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_EstSucc#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Vsim_EstSucc> vsim_conn_succ;

  @WireField(
      tag = 8,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_InterHO#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Vsim_InterHO> vsim_ho;

  @WireField(
      tag = 9,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_RateLim#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Vsim_RateLim> vsim_rate_limit;

  @WireField(
      tag = 10,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_MR#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Vsim_MR> vsim_mr;

  /**
   * Tag 11 shares its element type Ter_conn_rel with tag 12; only the tag number tells the two
   * lists apart on the wire, so an entry's list is decided entirely by which tag it is written
   * under.
   */
  @WireField(
      tag = 11,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_conn_rel#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_conn_rel> ssim_rel;

  /**
   * Tag 12, the second Ter_conn_rel list. Decode routes tag 12 here and tag 11 to ssim_rel, so
   * swapping the two tag numbers in any single method would silently exchange the contents of the
   * two lists.
   */
  @WireField(
      tag = 12,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_conn_rel#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_conn_rel> vsim_rel;

  /**
   * Tags 13 to 16 all hold Ter_conn_rebuild elements, in the order ssim_rebuild_fail,
   * ssim_rebuild_succ, vsim_rebuild_fail, vsim_rebuild_succ; this one is tag 13. As with tags 11
   * and 12, the tag alone decides which of the four lists an entry lands in.
   */
  @WireField(
      tag = 13,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_conn_rebuild#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_conn_rebuild> ssim_rebuild_fail;

  @WireField(
      tag = 14,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_conn_rebuild#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_conn_rebuild> ssim_rebuild_succ;

  @WireField(
      tag = 15,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_conn_rebuild#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_conn_rebuild> vsim_rebuild_fail;

  @WireField(
      tag = 16,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_conn_rebuild#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_conn_rebuild> vsim_rebuild_succ;

  /**
   * Tag 17 holds Vsim_DelayStat elements under the name vsim_delay.
   */
  @WireField(
      tag = 17,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Vsim_DelayStat#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Vsim_DelayStat> vsim_delay;

  /**
   * Tag 18 holds Wifi_user_change elements under the name user_change.
   */
  @WireField(
      tag = 18,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Wifi_user_change#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Wifi_user_change> user_change;

  @WireField(
      tag = 19,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_power_on#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_power_on> poweron;

  @WireField(
      tag = 20,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_power_off#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_power_off> poweroff;

  @WireField(
      tag = 21,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_wifi_on#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_wifi_on> wifi_on;

  @WireField(
      tag = 22,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_wifi_off#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_wifi_off> wifi_off;

  /**
   * Tags 23 and 24 use two separate element types, Ter_access_abnormalA and Ter_access_abnormalB,
   * each with its own adapter, unlike the shared element types at tags 11 to 16.
   */
  @WireField(
      tag = 23,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_access_abnormalA#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_access_abnormalA> access_ab_a;

  @WireField(
      tag = 24,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_access_abnormalB#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_access_abnormalB> access_ab_b;

  @WireField(
      tag = 25,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_access_normal#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_access_normal> access_normal;

  @WireField(
      tag = 26,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_fota_upgrade_succ#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_fota_upgrade_succ> fota_upgrade_succ;

  @WireField(
      tag = 27,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_fota_upgrade_fail#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_fota_upgrade_fail> fota_upgrade_fail;

  @WireField(
      tag = 28,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_fota_file_download#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_fota_file_download> fota_file_download;

  @WireField(
      tag = 29,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_cs_phonecall#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_cs_phonecall> cs_phonecall;

  /**
   * Tag 30 holds Ter_soft_phy_swicth elements under the name soft_phy_switch; the type name and
   * the field name are spelled differently, and each spelling must be used exactly as it stands.
   */
  @WireField(
      tag = 30,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_soft_phy_swicth#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_soft_phy_swicth> soft_phy_switch;

  @WireField(
      tag = 31,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_big_cycle#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_big_cycle> big_cycle;

  @WireField(
      tag = 32,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_screen_event#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_screen_event> screen_event;

  @WireField(
      tag = 33,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_data_event#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_data_event> data_event;

  /**
   * Tag 34 holds Ter_counturl_update elements under the name counturl_msg.
   */
  @WireField(
      tag = 34,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_counturl_update#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Ter_counturl_update> counturl_msg;

  /**
   * From tag 35 to tag 44, each element type's name matches its field name apart from
   * capitalisation, which makes these entries easy to line up across the methods below.
   */
  @WireField(
      tag = 35,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Channel_recovery_event#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Channel_recovery_event> channel_recovery_event;

  @WireField(
      tag = 36,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Cloud_sim_unavailable_time_event#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Cloud_sim_unavailable_time_event> cloud_sim_unavailable_time_event;

  @WireField(
      tag = 37,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.One_key_switch_card_event#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<One_key_switch_card_event> one_key_switch_card_event;

  @WireField(
      tag = 38,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Show_dialog_event#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Show_dialog_event> show_dialog_event;

  @WireField(
      tag = 39,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Cloud_sim_service_usage_event#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Cloud_sim_service_usage_event> cloud_sim_service_usage_event;

  @WireField(
      tag = 40,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Flow_usage_status_event#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Flow_usage_status_event> flow_usage_status_event;

  @WireField(
      tag = 41,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Enter_recovery_state_Event#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Enter_recovery_state_Event> enter_recovery_state_event;

  @WireField(
      tag = 42,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Enter_exception_state_Event#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Enter_exception_state_Event> enter_exception_state_event;

  @WireField(
      tag = 43,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Warning_event#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Warning_event> warning_event;

  /**
   * Tag 44 is the highest known tag; a tag outside 1 to 44 is kept by decode as an unknown field
   * rather than dropped.
   */
  @WireField(
      tag = 44,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Normal_event#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Normal_event> normal_event;

  /**
   * Constructor for callers with no unknown fields: it forwards every list unchanged and supplies
   * ByteString.EMPTY, so the full constructor does all copying and checking. Arguments must follow
   * tag order 1 to 44, and because adjacent parameters share a type at tags 11 to 12 and 13 to 16,
   * swapped arguments there would still compile.
   */
  public Log_compress_pack(List<Ssim_EstFail> ssim_conn_fail, List<Ssim_EstSucc> ssim_conn_succ, List<Ssim_Login> ssim_login, List<Vsim_ResAllo> vsim_trans_file, List<Vsim_EstFail> vsim_conn_fail, List<Vsim_ResReallo> vsim_swtich, List<Vsim_EstSucc> vsim_conn_succ, List<Vsim_InterHO> vsim_ho, List<Vsim_RateLim> vsim_rate_limit, List<Vsim_MR> vsim_mr, List<Ter_conn_rel> ssim_rel, List<Ter_conn_rel> vsim_rel, List<Ter_conn_rebuild> ssim_rebuild_fail, List<Ter_conn_rebuild> ssim_rebuild_succ, List<Ter_conn_rebuild> vsim_rebuild_fail, List<Ter_conn_rebuild> vsim_rebuild_succ, List<Vsim_DelayStat> vsim_delay, List<Wifi_user_change> user_change, List<Ter_power_on> poweron, List<Ter_power_off> poweroff, List<Ter_wifi_on> wifi_on, List<Ter_wifi_off> wifi_off, List<Ter_access_abnormalA> access_ab_a, List<Ter_access_abnormalB> access_ab_b, List<Ter_access_normal> access_normal, List<Ter_fota_upgrade_succ> fota_upgrade_succ, List<Ter_fota_upgrade_fail> fota_upgrade_fail, List<Ter_fota_file_download> fota_file_download, List<Ter_cs_phonecall> cs_phonecall, List<Ter_soft_phy_swicth> soft_phy_switch, List<Ter_big_cycle> big_cycle, List<Ter_screen_event> screen_event, List<Ter_data_event> data_event, List<Ter_counturl_update> counturl_msg, List<Channel_recovery_event> channel_recovery_event, List<Cloud_sim_unavailable_time_event> cloud_sim_unavailable_time_event, List<One_key_switch_card_event> one_key_switch_card_event, List<Show_dialog_event> show_dialog_event, List<Cloud_sim_service_usage_event> cloud_sim_service_usage_event, List<Flow_usage_status_event> flow_usage_status_event, List<Enter_recovery_state_Event> enter_recovery_state_event, List<Enter_exception_state_Event> enter_exception_state_event, List<Warning_event> warning_event, List<Normal_event> normal_event) {
    this(ssim_conn_fail, ssim_conn_succ, ssim_login, vsim_trans_file, vsim_conn_fail, vsim_swtich, vsim_conn_succ, vsim_ho, vsim_rate_limit, vsim_mr, ssim_rel, vsim_rel, ssim_rebuild_fail, ssim_rebuild_succ, vsim_rebuild_fail, vsim_rebuild_succ, vsim_delay, user_change, poweron, poweroff, wifi_on, wifi_off, access_ab_a, access_ab_b, access_normal, fota_upgrade_succ, fota_upgrade_fail, fota_file_download, cs_phonecall, soft_phy_switch, big_cycle, screen_event, data_event, counturl_msg, channel_recovery_event, cloud_sim_unavailable_time_event, one_key_switch_card_event, show_dialog_event, cloud_sim_service_usage_event, flow_usage_status_event, enter_recovery_state_event, enter_exception_state_event, warning_event, normal_event, ByteString.EMPTY);
  }

  public Log_compress_pack(List<Ssim_EstFail> ssim_conn_fail, List<Ssim_EstSucc> ssim_conn_succ, List<Ssim_Login> ssim_login, List<Vsim_ResAllo> vsim_trans_file, List<Vsim_EstFail> vsim_conn_fail, List<Vsim_ResReallo> vsim_swtich, List<Vsim_EstSucc> vsim_conn_succ, List<Vsim_InterHO> vsim_ho, List<Vsim_RateLim> vsim_rate_limit, List<Vsim_MR> vsim_mr, List<Ter_conn_rel> ssim_rel, List<Ter_conn_rel> vsim_rel, List<Ter_conn_rebuild> ssim_rebuild_fail, List<Ter_conn_rebuild> ssim_rebuild_succ, List<Ter_conn_rebuild> vsim_rebuild_fail, List<Ter_conn_rebuild> vsim_rebuild_succ, List<Vsim_DelayStat> vsim_delay, List<Wifi_user_change> user_change, List<Ter_power_on> poweron, List<Ter_power_off> poweroff, List<Ter_wifi_on> wifi_on, List<Ter_wifi_off> wifi_off, List<Ter_access_abnormalA> access_ab_a, List<Ter_access_abnormalB> access_ab_b, List<Ter_access_normal> access_normal, List<Ter_fota_upgrade_succ> fota_upgrade_succ, List<Ter_fota_upgrade_fail> fota_upgrade_fail, List<Ter_fota_file_download> fota_file_download, List<Ter_cs_phonecall> cs_phonecall, List<Ter_soft_phy_swicth> soft_phy_switch, List<Ter_big_cycle> big_cycle, List<Ter_screen_event> screen_event, List<Ter_data_event> data_event, List<Ter_counturl_update> counturl_msg, List<Channel_recovery_event> channel_recovery_event, List<Cloud_sim_unavailable_time_event> cloud_sim_unavailable_time_event, List<One_key_switch_card_event> one_key_switch_card_event, List<Show_dialog_event> show_dialog_event, List<Cloud_sim_service_usage_event> cloud_sim_service_usage_event, List<Flow_usage_status_event> flow_usage_status_event, List<Enter_recovery_state_Event> enter_recovery_state_event, List<Enter_exception_state_Event> enter_exception_state_event, List<Warning_event> warning_event, List<Normal_event> normal_event, ByteString unknownFields) {
    // Registers the adapter and the unknown bytes with the superclass first; unknownFields() in
    // equals, hashCode, newBuilder and the adapter reads back what is stored here.
    super(ADAPTER, unknownFields);
    // Each list is copied into an immutable list, so later changes to the caller's list, such as a
    // Builder list edited after build(), do not reach this message; the field name is passed so
    // that a rejected argument can be named in the failure message.
    this.ssim_conn_fail = Internal.immutableCopyOf("ssim_conn_fail", ssim_conn_fail);
    this.ssim_conn_succ = Internal.immutableCopyOf("ssim_conn_succ", ssim_conn_succ);
    this.ssim_login = Internal.immutableCopyOf("ssim_login", ssim_login);
    this.vsim_trans_file = Internal.immutableCopyOf("vsim_trans_file", vsim_trans_file);
    this.vsim_conn_fail = Internal.immutableCopyOf("vsim_conn_fail", vsim_conn_fail);
    this.vsim_swtich = Internal.immutableCopyOf("vsim_swtich", vsim_swtich);
    this.vsim_conn_succ = Internal.immutableCopyOf("vsim_conn_succ", vsim_conn_succ);
    this.vsim_ho = Internal.immutableCopyOf("vsim_ho", vsim_ho);
    this.vsim_rate_limit = Internal.immutableCopyOf("vsim_rate_limit", vsim_rate_limit);
    this.vsim_mr = Internal.immutableCopyOf("vsim_mr", vsim_mr);
    this.ssim_rel = Internal.immutableCopyOf("ssim_rel", ssim_rel);
    this.vsim_rel = Internal.immutableCopyOf("vsim_rel", vsim_rel);
    this.ssim_rebuild_fail = Internal.immutableCopyOf("ssim_rebuild_fail", ssim_rebuild_fail);
    this.ssim_rebuild_succ = Internal.immutableCopyOf("ssim_rebuild_succ", ssim_rebuild_succ);
    this.vsim_rebuild_fail = Internal.immutableCopyOf("vsim_rebuild_fail", vsim_rebuild_fail);
    this.vsim_rebuild_succ = Internal.immutableCopyOf("vsim_rebuild_succ", vsim_rebuild_succ);
    this.vsim_delay = Internal.immutableCopyOf("vsim_delay", vsim_delay);
    this.user_change = Internal.immutableCopyOf("user_change", user_change);
    this.poweron = Internal.immutableCopyOf("poweron", poweron);
    this.poweroff = Internal.immutableCopyOf("poweroff", poweroff);
    this.wifi_on = Internal.immutableCopyOf("wifi_on", wifi_on);
    this.wifi_off = Internal.immutableCopyOf("wifi_off", wifi_off);
    this.access_ab_a = Internal.immutableCopyOf("access_ab_a", access_ab_a);
    this.access_ab_b = Internal.immutableCopyOf("access_ab_b", access_ab_b);
    this.access_normal = Internal.immutableCopyOf("access_normal", access_normal);
    this.fota_upgrade_succ = Internal.immutableCopyOf("fota_upgrade_succ", fota_upgrade_succ);
    this.fota_upgrade_fail = Internal.immutableCopyOf("fota_upgrade_fail", fota_upgrade_fail);
    this.fota_file_download = Internal.immutableCopyOf("fota_file_download", fota_file_download);
    this.cs_phonecall = Internal.immutableCopyOf("cs_phonecall", cs_phonecall);
    this.soft_phy_switch = Internal.immutableCopyOf("soft_phy_switch", soft_phy_switch);
    this.big_cycle = Internal.immutableCopyOf("big_cycle", big_cycle);
    this.screen_event = Internal.immutableCopyOf("screen_event", screen_event);
    this.data_event = Internal.immutableCopyOf("data_event", data_event);
    this.counturl_msg = Internal.immutableCopyOf("counturl_msg", counturl_msg);
    this.channel_recovery_event = Internal.immutableCopyOf("channel_recovery_event", channel_recovery_event);
    this.cloud_sim_unavailable_time_event = Internal.immutableCopyOf("cloud_sim_unavailable_time_event", cloud_sim_unavailable_time_event);
    this.one_key_switch_card_event = Internal.immutableCopyOf("one_key_switch_card_event", one_key_switch_card_event);
    this.show_dialog_event = Internal.immutableCopyOf("show_dialog_event", show_dialog_event);
    this.cloud_sim_service_usage_event = Internal.immutableCopyOf("cloud_sim_service_usage_event", cloud_sim_service_usage_event);
    this.flow_usage_status_event = Internal.immutableCopyOf("flow_usage_status_event", flow_usage_status_event);
    this.enter_recovery_state_event = Internal.immutableCopyOf("enter_recovery_state_event", enter_recovery_state_event);
    this.enter_exception_state_event = Internal.immutableCopyOf("enter_exception_state_event", enter_exception_state_event);
    this.warning_event = Internal.immutableCopyOf("warning_event", warning_event);
    // Last of the 44 copies; a new field needs a matching assignment here, since a final field
    // left unassigned does not compile.
    this.normal_event = Internal.immutableCopyOf("normal_event", normal_event);
  }

  /**
   * Returns a Builder preloaded with this message's contents for copy-and-modify use; this message
   * itself stays unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // copyOf yields a list the Builder may change, separate from this message's immutable list, so
    // adding to builder.ssim_conn_fail or redacting it in place affects only the Builder.
    builder.ssim_conn_fail = Internal.copyOf("ssim_conn_fail", ssim_conn_fail);
    builder.ssim_conn_succ = Internal.copyOf("ssim_conn_succ", ssim_conn_succ);
    builder.ssim_login = Internal.copyOf("ssim_login", ssim_login);
    builder.vsim_trans_file = Internal.copyOf("vsim_trans_file", vsim_trans_file);
    builder.vsim_conn_fail = Internal.copyOf("vsim_conn_fail", vsim_conn_fail);
    builder.vsim_swtich = Internal.copyOf("vsim_swtich", vsim_swtich);
    builder.vsim_conn_succ = Internal.copyOf("vsim_conn_succ", vsim_conn_succ);
    builder.vsim_ho = Internal.copyOf("vsim_ho", vsim_ho);
    builder.vsim_rate_limit = Internal.copyOf("vsim_rate_limit", vsim_rate_limit);
    builder.vsim_mr = Internal.copyOf("vsim_mr", vsim_mr);
    builder.ssim_rel = Internal.copyOf("ssim_rel", ssim_rel);
    builder.vsim_rel = Internal.copyOf("vsim_rel", vsim_rel);
    builder.ssim_rebuild_fail = Internal.copyOf("ssim_rebuild_fail", ssim_rebuild_fail);
    builder.ssim_rebuild_succ = Internal.copyOf("ssim_rebuild_succ", ssim_rebuild_succ);
    builder.vsim_rebuild_fail = Internal.copyOf("vsim_rebuild_fail", vsim_rebuild_fail);
    builder.vsim_rebuild_succ = Internal.copyOf("vsim_rebuild_succ", vsim_rebuild_succ);
    builder.vsim_delay = Internal.copyOf("vsim_delay", vsim_delay);
    builder.user_change = Internal.copyOf("user_change", user_change);
    builder.poweron = Internal.copyOf("poweron", poweron);
    builder.poweroff = Internal.copyOf("poweroff", poweroff);
    builder.wifi_on = Internal.copyOf("wifi_on", wifi_on);
    builder.wifi_off = Internal.copyOf("wifi_off", wifi_off);
    builder.access_ab_a = Internal.copyOf("access_ab_a", access_ab_a);
    builder.access_ab_b = Internal.copyOf("access_ab_b", access_ab_b);
    builder.access_normal = Internal.copyOf("access_normal", access_normal);
    builder.fota_upgrade_succ = Internal.copyOf("fota_upgrade_succ", fota_upgrade_succ);
    builder.fota_upgrade_fail = Internal.copyOf("fota_upgrade_fail", fota_upgrade_fail);
    builder.fota_file_download = Internal.copyOf("fota_file_download", fota_file_download);
    builder.cs_phonecall = Internal.copyOf("cs_phonecall", cs_phonecall);
    builder.soft_phy_switch = Internal.copyOf("soft_phy_switch", soft_phy_switch);
    builder.big_cycle = Internal.copyOf("big_cycle", big_cycle);
    builder.screen_event = Internal.copyOf("screen_event", screen_event);
    builder.data_event = Internal.copyOf("data_event", data_event);
    builder.counturl_msg = Internal.copyOf("counturl_msg", counturl_msg);
    builder.channel_recovery_event = Internal.copyOf("channel_recovery_event", channel_recovery_event);
    builder.cloud_sim_unavailable_time_event = Internal.copyOf("cloud_sim_unavailable_time_event", cloud_sim_unavailable_time_event);
    builder.one_key_switch_card_event = Internal.copyOf("one_key_switch_card_event", one_key_switch_card_event);
    builder.show_dialog_event = Internal.copyOf("show_dialog_event", show_dialog_event);
    builder.cloud_sim_service_usage_event = Internal.copyOf("cloud_sim_service_usage_event", cloud_sim_service_usage_event);
    builder.flow_usage_status_event = Internal.copyOf("flow_usage_status_event", flow_usage_status_event);
    builder.enter_recovery_state_event = Internal.copyOf("enter_recovery_state_event", enter_recovery_state_event);
    builder.enter_exception_state_event = Internal.copyOf("enter_exception_state_event", enter_exception_state_event);
    builder.warning_event = Internal.copyOf("warning_event", warning_event);
    builder.normal_event = Internal.copyOf("normal_event", normal_event);
    // Carries the unknown bytes across, so a rebuilt message re-encodes fields this class does not
    // recognise; redact clears them again after this call.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Value equality over the unknown bytes and all 44 lists; List.equals compares element by
   * element in order, so two packs holding the same entries in a different order are not equal.
   */
  @Override
  public boolean equals(Object other) {
    // Identity shortcut that avoids walking all 44 lists when an instance is compared with itself.
    if (other == this) return true;
    // instanceof is false for null, so equals(null) returns false without a separate check; the
    // class is final, so no subclass can make the comparison asymmetric.
    if (!(other instanceof Log_compress_pack)) return false;
    Log_compress_pack o = (Log_compress_pack) other;
    // Unknown bytes are compared first, then the lists in tag order, and the && chain stops at the
    // first difference. Two messages decoded from inputs that differ only in their unknown fields
    // compare unequal.
    return unknownFields().equals(o.unknownFields())
        && ssim_conn_fail.equals(o.ssim_conn_fail)
        && ssim_conn_succ.equals(o.ssim_conn_succ)
        && ssim_login.equals(o.ssim_login)
        && vsim_trans_file.equals(o.vsim_trans_file)
        && vsim_conn_fail.equals(o.vsim_conn_fail)
        && vsim_swtich.equals(o.vsim_swtich)
        && vsim_conn_succ.equals(o.vsim_conn_succ)
        && vsim_ho.equals(o.vsim_ho)
        && vsim_rate_limit.equals(o.vsim_rate_limit)
        && vsim_mr.equals(o.vsim_mr)
        && ssim_rel.equals(o.ssim_rel)
        && vsim_rel.equals(o.vsim_rel)
        && ssim_rebuild_fail.equals(o.ssim_rebuild_fail)
        && ssim_rebuild_succ.equals(o.ssim_rebuild_succ)
        && vsim_rebuild_fail.equals(o.vsim_rebuild_fail)
        && vsim_rebuild_succ.equals(o.vsim_rebuild_succ)
        && vsim_delay.equals(o.vsim_delay)
        && user_change.equals(o.user_change)
        && poweron.equals(o.poweron)
        && poweroff.equals(o.poweroff)
        && wifi_on.equals(o.wifi_on)
        && wifi_off.equals(o.wifi_off)
        && access_ab_a.equals(o.access_ab_a)
        && access_ab_b.equals(o.access_ab_b)
        && access_normal.equals(o.access_normal)
        && fota_upgrade_succ.equals(o.fota_upgrade_succ)
        && fota_upgrade_fail.equals(o.fota_upgrade_fail)
        && fota_file_download.equals(o.fota_file_download)
        && cs_phonecall.equals(o.cs_phonecall)
        && soft_phy_switch.equals(o.soft_phy_switch)
        && big_cycle.equals(o.big_cycle)
        && screen_event.equals(o.screen_event)
        && data_event.equals(o.data_event)
        && counturl_msg.equals(o.counturl_msg)
        && channel_recovery_event.equals(o.channel_recovery_event)
        && cloud_sim_unavailable_time_event.equals(o.cloud_sim_unavailable_time_event)
        && one_key_switch_card_event.equals(o.one_key_switch_card_event)
        && show_dialog_event.equals(o.show_dialog_event)
        && cloud_sim_service_usage_event.equals(o.cloud_sim_service_usage_event)
        && flow_usage_status_event.equals(o.flow_usage_status_event)
        && enter_recovery_state_event.equals(o.enter_recovery_state_event)
        && enter_exception_state_event.equals(o.enter_exception_state_event)
        && warning_event.equals(o.warning_event)
        && normal_event.equals(o.normal_event);
  }

  /**
   * Caches the hash in the inherited hashCode field; reusing it is correct because no field
   * changes after construction.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means not yet computed. If the combined hash itself comes out as 0, the cache never
    // fills and the full computation repeats on each call, always giving the same result.
    if (result == 0) {
      // Starts from the unknown bytes' hash and folds in each list as result * 37 + list hash, in
      // tag order. Example: if the unknown bytes hash to 5 and the first two lists are empty (an
      // empty List hashes to 1), result goes 5, then 5 * 37 + 1 = 186, then 186 * 37 + 1 = 6883.
      // int overflow wraps around and still yields a deterministic value.
      result = unknownFields().hashCode();
      result = result * 37 + ssim_conn_fail.hashCode();
      result = result * 37 + ssim_conn_succ.hashCode();
      result = result * 37 + ssim_login.hashCode();
      result = result * 37 + vsim_trans_file.hashCode();
      result = result * 37 + vsim_conn_fail.hashCode();
      result = result * 37 + vsim_swtich.hashCode();
      result = result * 37 + vsim_conn_succ.hashCode();
      result = result * 37 + vsim_ho.hashCode();
      result = result * 37 + vsim_rate_limit.hashCode();
      result = result * 37 + vsim_mr.hashCode();
      result = result * 37 + ssim_rel.hashCode();
      result = result * 37 + vsim_rel.hashCode();
      result = result * 37 + ssim_rebuild_fail.hashCode();
      result = result * 37 + ssim_rebuild_succ.hashCode();
      result = result * 37 + vsim_rebuild_fail.hashCode();
      result = result * 37 + vsim_rebuild_succ.hashCode();
      result = result * 37 + vsim_delay.hashCode();
      result = result * 37 + user_change.hashCode();
      result = result * 37 + poweron.hashCode();
      result = result * 37 + poweroff.hashCode();
      result = result * 37 + wifi_on.hashCode();
      result = result * 37 + wifi_off.hashCode();
      result = result * 37 + access_ab_a.hashCode();
      result = result * 37 + access_ab_b.hashCode();
      result = result * 37 + access_normal.hashCode();
      result = result * 37 + fota_upgrade_succ.hashCode();
      result = result * 37 + fota_upgrade_fail.hashCode();
      result = result * 37 + fota_file_download.hashCode();
      result = result * 37 + cs_phonecall.hashCode();
      result = result * 37 + soft_phy_switch.hashCode();
      result = result * 37 + big_cycle.hashCode();
      result = result * 37 + screen_event.hashCode();
      result = result * 37 + data_event.hashCode();
      result = result * 37 + counturl_msg.hashCode();
      result = result * 37 + channel_recovery_event.hashCode();
      result = result * 37 + cloud_sim_unavailable_time_event.hashCode();
      result = result * 37 + one_key_switch_card_event.hashCode();
      result = result * 37 + show_dialog_event.hashCode();
      result = result * 37 + cloud_sim_service_usage_event.hashCode();
      result = result * 37 + flow_usage_status_event.hashCode();
      result = result * 37 + enter_recovery_state_event.hashCode();
      result = result * 37 + enter_exception_state_event.hashCode();
      result = result * 37 + warning_event.hashCode();
      result = result * 37 + normal_event.hashCode();
      // Stores the result so later calls return at once; concurrent first calls may each compute
      // it, but every one of them stores the same value.
      hashCode = result;
    }
    return result;
  }

  /**
   * Prints only non-empty fields, each as ", name=" followed by the list's own toString; unknown
   * fields are not shown.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every appended piece starts with ", "; the separator in front of the first piece is swapped
    // for the class prefix at the end.
    if (!ssim_conn_fail.isEmpty()) builder.append(", ssim_conn_fail=").append(ssim_conn_fail);
    if (!ssim_conn_succ.isEmpty()) builder.append(", ssim_conn_succ=").append(ssim_conn_succ);
    if (!ssim_login.isEmpty()) builder.append(", ssim_login=").append(ssim_login);
    if (!vsim_trans_file.isEmpty()) builder.append(", vsim_trans_file=").append(vsim_trans_file);
    if (!vsim_conn_fail.isEmpty()) builder.append(", vsim_conn_fail=").append(vsim_conn_fail);
    if (!vsim_swtich.isEmpty()) builder.append(", vsim_swtich=").append(vsim_swtich);
    if (!vsim_conn_succ.isEmpty()) builder.append(", vsim_conn_succ=").append(vsim_conn_succ);
    if (!vsim_ho.isEmpty()) builder.append(", vsim_ho=").append(vsim_ho);
    if (!vsim_rate_limit.isEmpty()) builder.append(", vsim_rate_limit=").append(vsim_rate_limit);
    if (!vsim_mr.isEmpty()) builder.append(", vsim_mr=").append(vsim_mr);
    if (!ssim_rel.isEmpty()) builder.append(", ssim_rel=").append(ssim_rel);
    if (!vsim_rel.isEmpty()) builder.append(", vsim_rel=").append(vsim_rel);
    if (!ssim_rebuild_fail.isEmpty()) builder.append(", ssim_rebuild_fail=").append(ssim_rebuild_fail);
    if (!ssim_rebuild_succ.isEmpty()) builder.append(", ssim_rebuild_succ=").append(ssim_rebuild_succ);
    if (!vsim_rebuild_fail.isEmpty()) builder.append(", vsim_rebuild_fail=").append(vsim_rebuild_fail);
    if (!vsim_rebuild_succ.isEmpty()) builder.append(", vsim_rebuild_succ=").append(vsim_rebuild_succ);
    if (!vsim_delay.isEmpty()) builder.append(", vsim_delay=").append(vsim_delay);
    if (!user_change.isEmpty()) builder.append(", user_change=").append(user_change);
    if (!poweron.isEmpty()) builder.append(", poweron=").append(poweron);
    if (!poweroff.isEmpty()) builder.append(", poweroff=").append(poweroff);
    if (!wifi_on.isEmpty()) builder.append(", wifi_on=").append(wifi_on);
    if (!wifi_off.isEmpty()) builder.append(", wifi_off=").append(wifi_off);
    if (!access_ab_a.isEmpty()) builder.append(", access_ab_a=").append(access_ab_a);
    if (!access_ab_b.isEmpty()) builder.append(", access_ab_b=").append(access_ab_b);
    if (!access_normal.isEmpty()) builder.append(", access_normal=").append(access_normal);
    if (!fota_upgrade_succ.isEmpty()) builder.append(", fota_upgrade_succ=").append(fota_upgrade_succ);
    if (!fota_upgrade_fail.isEmpty()) builder.append(", fota_upgrade_fail=").append(fota_upgrade_fail);
    if (!fota_file_download.isEmpty()) builder.append(", fota_file_download=").append(fota_file_download);
    if (!cs_phonecall.isEmpty()) builder.append(", cs_phonecall=").append(cs_phonecall);
    if (!soft_phy_switch.isEmpty()) builder.append(", soft_phy_switch=").append(soft_phy_switch);
    if (!big_cycle.isEmpty()) builder.append(", big_cycle=").append(big_cycle);
    if (!screen_event.isEmpty()) builder.append(", screen_event=").append(screen_event);
    if (!data_event.isEmpty()) builder.append(", data_event=").append(data_event);
    if (!counturl_msg.isEmpty()) builder.append(", counturl_msg=").append(counturl_msg);
    if (!channel_recovery_event.isEmpty()) builder.append(", channel_recovery_event=").append(channel_recovery_event);
    if (!cloud_sim_unavailable_time_event.isEmpty()) builder.append(", cloud_sim_unavailable_time_event=").append(cloud_sim_unavailable_time_event);
    if (!one_key_switch_card_event.isEmpty()) builder.append(", one_key_switch_card_event=").append(one_key_switch_card_event);
    if (!show_dialog_event.isEmpty()) builder.append(", show_dialog_event=").append(show_dialog_event);
    if (!cloud_sim_service_usage_event.isEmpty()) builder.append(", cloud_sim_service_usage_event=").append(cloud_sim_service_usage_event);
    if (!flow_usage_status_event.isEmpty()) builder.append(", flow_usage_status_event=").append(flow_usage_status_event);
    if (!enter_recovery_state_event.isEmpty()) builder.append(", enter_recovery_state_event=").append(enter_recovery_state_event);
    if (!enter_exception_state_event.isEmpty()) builder.append(", enter_exception_state_event=").append(enter_exception_state_event);
    if (!warning_event.isEmpty()) builder.append(", warning_event=").append(warning_event);
    if (!normal_event.isEmpty()) builder.append(", normal_event=").append(normal_event);
    // replace(0, 2, ...) turns the first ", " into "Log_compress_pack{". Example: with only
    // poweron holding one entry E, the buffer holds ", poweron=[E]" and the result is
    // "Log_compress_pack{poweron=[E]}". With every list empty the buffer is empty;
    // StringBuilder.replace clamps the end index to the length, so the output is
    // "Log_compress_pack{}".
    return builder.replace(0, 2, "Log_compress_pack{").append('}').toString();
  }

  /**
   * Codec for the whole message: sizes, writes, reads and redacts it, handing each list element to
   * that element type's own ADAPTER. Every element is written as its own tagged, length-prefixed
   * record.
   */
  private static final class ProtoAdapter_Log_compress_pack extends ProtoAdapter<Log_compress_pack> {
    ProtoAdapter_Log_compress_pack() {
      // LENGTH_DELIMITED tells any message that embeds this type to write it as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, Log_compress_pack.class);
    }

    /**
     * Must return exactly the number of bytes encode() writes, because an enclosing message writes
     * this number as the length prefix before the bytes; a field added to one method but not the
     * other breaks the framing.
     */
    @Override
    public int encodedSize(Log_compress_pack value) {
      // For each list, asRepeated() sums over every element the tag key size, the length prefix
      // size and the element's own encoded size, so an empty list contributes 0. Unknown bytes are
      // added at their raw size because encode copies them verbatim.
      return Ssim_EstFail.ADAPTER.asRepeated().encodedSizeWithTag(1, value.ssim_conn_fail)
          + Ssim_EstSucc.ADAPTER.asRepeated().encodedSizeWithTag(2, value.ssim_conn_succ)
          + Ssim_Login.ADAPTER.asRepeated().encodedSizeWithTag(3, value.ssim_login)
          + Vsim_ResAllo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.vsim_trans_file)
          + Vsim_EstFail.ADAPTER.asRepeated().encodedSizeWithTag(5, value.vsim_conn_fail)
          + Vsim_ResReallo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.vsim_swtich)
          + Vsim_EstSucc.ADAPTER.asRepeated().encodedSizeWithTag(7, value.vsim_conn_succ)
          + Vsim_InterHO.ADAPTER.asRepeated().encodedSizeWithTag(8, value.vsim_ho)
          + Vsim_RateLim.ADAPTER.asRepeated().encodedSizeWithTag(9, value.vsim_rate_limit)
          + Vsim_MR.ADAPTER.asRepeated().encodedSizeWithTag(10, value.vsim_mr)
          + Ter_conn_rel.ADAPTER.asRepeated().encodedSizeWithTag(11, value.ssim_rel)
          + Ter_conn_rel.ADAPTER.asRepeated().encodedSizeWithTag(12, value.vsim_rel)
          + Ter_conn_rebuild.ADAPTER.asRepeated().encodedSizeWithTag(13, value.ssim_rebuild_fail)
          + Ter_conn_rebuild.ADAPTER.asRepeated().encodedSizeWithTag(14, value.ssim_rebuild_succ)
          + Ter_conn_rebuild.ADAPTER.asRepeated().encodedSizeWithTag(15, value.vsim_rebuild_fail)
          + Ter_conn_rebuild.ADAPTER.asRepeated().encodedSizeWithTag(16, value.vsim_rebuild_succ)
          + Vsim_DelayStat.ADAPTER.asRepeated().encodedSizeWithTag(17, value.vsim_delay)
          + Wifi_user_change.ADAPTER.asRepeated().encodedSizeWithTag(18, value.user_change)
          + Ter_power_on.ADAPTER.asRepeated().encodedSizeWithTag(19, value.poweron)
          + Ter_power_off.ADAPTER.asRepeated().encodedSizeWithTag(20, value.poweroff)
          + Ter_wifi_on.ADAPTER.asRepeated().encodedSizeWithTag(21, value.wifi_on)
          + Ter_wifi_off.ADAPTER.asRepeated().encodedSizeWithTag(22, value.wifi_off)
          + Ter_access_abnormalA.ADAPTER.asRepeated().encodedSizeWithTag(23, value.access_ab_a)
          + Ter_access_abnormalB.ADAPTER.asRepeated().encodedSizeWithTag(24, value.access_ab_b)
          + Ter_access_normal.ADAPTER.asRepeated().encodedSizeWithTag(25, value.access_normal)
          + Ter_fota_upgrade_succ.ADAPTER.asRepeated().encodedSizeWithTag(26, value.fota_upgrade_succ)
          + Ter_fota_upgrade_fail.ADAPTER.asRepeated().encodedSizeWithTag(27, value.fota_upgrade_fail)
          + Ter_fota_file_download.ADAPTER.asRepeated().encodedSizeWithTag(28, value.fota_file_download)
          + Ter_cs_phonecall.ADAPTER.asRepeated().encodedSizeWithTag(29, value.cs_phonecall)
          + Ter_soft_phy_swicth.ADAPTER.asRepeated().encodedSizeWithTag(30, value.soft_phy_switch)
          + Ter_big_cycle.ADAPTER.asRepeated().encodedSizeWithTag(31, value.big_cycle)
          + Ter_screen_event.ADAPTER.asRepeated().encodedSizeWithTag(32, value.screen_event)
          + Ter_data_event.ADAPTER.asRepeated().encodedSizeWithTag(33, value.data_event)
          + Ter_counturl_update.ADAPTER.asRepeated().encodedSizeWithTag(34, value.counturl_msg)
          + Channel_recovery_event.ADAPTER.asRepeated().encodedSizeWithTag(35, value.channel_recovery_event)
          + Cloud_sim_unavailable_time_event.ADAPTER.asRepeated().encodedSizeWithTag(36, value.cloud_sim_unavailable_time_event)
          + One_key_switch_card_event.ADAPTER.asRepeated().encodedSizeWithTag(37, value.one_key_switch_card_event)
          + Show_dialog_event.ADAPTER.asRepeated().encodedSizeWithTag(38, value.show_dialog_event)
          + Cloud_sim_service_usage_event.ADAPTER.asRepeated().encodedSizeWithTag(39, value.cloud_sim_service_usage_event)
          + Flow_usage_status_event.ADAPTER.asRepeated().encodedSizeWithTag(40, value.flow_usage_status_event)
          + Enter_recovery_state_Event.ADAPTER.asRepeated().encodedSizeWithTag(41, value.enter_recovery_state_event)
          + Enter_exception_state_Event.ADAPTER.asRepeated().encodedSizeWithTag(42, value.enter_exception_state_event)
          + Warning_event.ADAPTER.asRepeated().encodedSizeWithTag(43, value.warning_event)
          + Normal_event.ADAPTER.asRepeated().encodedSizeWithTag(44, value.normal_event)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order, one tagged record per list element, and then appends
     * the unknown bytes.
     */
    @Override
    public void encode(ProtoWriter writer, Log_compress_pack value) throws IOException {
      // encodeWithTag writes nothing for an empty list, so a pack in which only a few lists are
      // filled stays small.
      Ssim_EstFail.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.ssim_conn_fail);
      Ssim_EstSucc.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.ssim_conn_succ);
      Ssim_Login.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.ssim_login);
      Vsim_ResAllo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.vsim_trans_file);
      Vsim_EstFail.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.vsim_conn_fail);
      Vsim_ResReallo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.vsim_swtich);
      Vsim_EstSucc.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.vsim_conn_succ);
      Vsim_InterHO.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.vsim_ho);
      Vsim_RateLim.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.vsim_rate_limit);
      Vsim_MR.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.vsim_mr);
      // Tags 11 and 12 both use the Ter_conn_rel adapter; the tag argument is all that keeps
      // ssim_rel and vsim_rel apart when read back.
      Ter_conn_rel.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.ssim_rel);
      Ter_conn_rel.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.vsim_rel);
      // Tags 13 to 16 all use the Ter_conn_rebuild adapter; each list must be paired with the same
      // tag here, in encodedSize, in decode and in its WireField annotation.
      Ter_conn_rebuild.ADAPTER.asRepeated().encodeWithTag(writer, 13, value.ssim_rebuild_fail);
      Ter_conn_rebuild.ADAPTER.asRepeated().encodeWithTag(writer, 14, value.ssim_rebuild_succ);
      Ter_conn_rebuild.ADAPTER.asRepeated().encodeWithTag(writer, 15, value.vsim_rebuild_fail);
      Ter_conn_rebuild.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.vsim_rebuild_succ);
      Vsim_DelayStat.ADAPTER.asRepeated().encodeWithTag(writer, 17, value.vsim_delay);
      Wifi_user_change.ADAPTER.asRepeated().encodeWithTag(writer, 18, value.user_change);
      Ter_power_on.ADAPTER.asRepeated().encodeWithTag(writer, 19, value.poweron);
      Ter_power_off.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.poweroff);
      Ter_wifi_on.ADAPTER.asRepeated().encodeWithTag(writer, 21, value.wifi_on);
      Ter_wifi_off.ADAPTER.asRepeated().encodeWithTag(writer, 22, value.wifi_off);
      Ter_access_abnormalA.ADAPTER.asRepeated().encodeWithTag(writer, 23, value.access_ab_a);
      Ter_access_abnormalB.ADAPTER.asRepeated().encodeWithTag(writer, 24, value.access_ab_b);
      Ter_access_normal.ADAPTER.asRepeated().encodeWithTag(writer, 25, value.access_normal);
      Ter_fota_upgrade_succ.ADAPTER.asRepeated().encodeWithTag(writer, 26, value.fota_upgrade_succ);
      Ter_fota_upgrade_fail.ADAPTER.asRepeated().encodeWithTag(writer, 27, value.fota_upgrade_fail);
      Ter_fota_file_download.ADAPTER.asRepeated().encodeWithTag(writer, 28, value.fota_file_download);
      Ter_cs_phonecall.ADAPTER.asRepeated().encodeWithTag(writer, 29, value.cs_phonecall);
      Ter_soft_phy_swicth.ADAPTER.asRepeated().encodeWithTag(writer, 30, value.soft_phy_switch);
      Ter_big_cycle.ADAPTER.asRepeated().encodeWithTag(writer, 31, value.big_cycle);
      Ter_screen_event.ADAPTER.asRepeated().encodeWithTag(writer, 32, value.screen_event);
      Ter_data_event.ADAPTER.asRepeated().encodeWithTag(writer, 33, value.data_event);
      Ter_counturl_update.ADAPTER.asRepeated().encodeWithTag(writer, 34, value.counturl_msg);
      Channel_recovery_event.ADAPTER.asRepeated().encodeWithTag(writer, 35, value.channel_recovery_event);
      Cloud_sim_unavailable_time_event.ADAPTER.asRepeated().encodeWithTag(writer, 36, value.cloud_sim_unavailable_time_event);
      One_key_switch_card_event.ADAPTER.asRepeated().encodeWithTag(writer, 37, value.one_key_switch_card_event);
      Show_dialog_event.ADAPTER.asRepeated().encodeWithTag(writer, 38, value.show_dialog_event);
      Cloud_sim_service_usage_event.ADAPTER.asRepeated().encodeWithTag(writer, 39, value.cloud_sim_service_usage_event);
      Flow_usage_status_event.ADAPTER.asRepeated().encodeWithTag(writer, 40, value.flow_usage_status_event);
      Enter_recovery_state_Event.ADAPTER.asRepeated().encodeWithTag(writer, 41, value.enter_recovery_state_event);
      Enter_exception_state_Event.ADAPTER.asRepeated().encodeWithTag(writer, 42, value.enter_exception_state_event);
      Warning_event.ADAPTER.asRepeated().encodeWithTag(writer, 43, value.warning_event);
      Normal_event.ADAPTER.asRepeated().encodeWithTag(writer, 44, value.normal_event);
      // Unknown bytes go last, after all known fields, wherever they sat in the input; re-encoding
      // a decoded message can therefore reorder bytes while keeping the same fields.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads one message. Fields may arrive in any order and any tag may repeat; each occurrence of
     * a known tag decodes one element and appends it to the matching Builder list.
     */
    @Override
    public Log_compress_pack decode(ProtoReader reader) throws IOException {
      // A fresh Builder starts with 44 empty mutable lists, so the cases below can call add()
      // without null checks, and any list whose tag never appears stays empty.
      Builder builder = new Builder();
      // The token returned here must be handed to endMessage after the loop; the pair bounds
      // reading to this message's bytes.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up, which ends the loop. Example: a
      // stream with tags 19, 11, 19 yields poweron with two elements, in stream order, and
      // ssim_rel with one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ssim_conn_fail.add(Ssim_EstFail.ADAPTER.decode(reader)); break;
          case 2: builder.ssim_conn_succ.add(Ssim_EstSucc.ADAPTER.decode(reader)); break;
          case 3: builder.ssim_login.add(Ssim_Login.ADAPTER.decode(reader)); break;
          case 4: builder.vsim_trans_file.add(Vsim_ResAllo.ADAPTER.decode(reader)); break;
          case 5: builder.vsim_conn_fail.add(Vsim_EstFail.ADAPTER.decode(reader)); break;
          case 6: builder.vsim_swtich.add(Vsim_ResReallo.ADAPTER.decode(reader)); break;
          case 7: builder.vsim_conn_succ.add(Vsim_EstSucc.ADAPTER.decode(reader)); break;
          case 8: builder.vsim_ho.add(Vsim_InterHO.ADAPTER.decode(reader)); break;
          case 9: builder.vsim_rate_limit.add(Vsim_RateLim.ADAPTER.decode(reader)); break;
          case 10: builder.vsim_mr.add(Vsim_MR.ADAPTER.decode(reader)); break;
          // Tags 11 and 12 decode with the same Ter_conn_rel adapter, so this case split alone
          // decides which list an element joins.
          case 11: builder.ssim_rel.add(Ter_conn_rel.ADAPTER.decode(reader)); break;
          case 12: builder.vsim_rel.add(Ter_conn_rel.ADAPTER.decode(reader)); break;
          // Tags 13 to 16 share the Ter_conn_rebuild adapter; their four lists differ only by tag.
          case 13: builder.ssim_rebuild_fail.add(Ter_conn_rebuild.ADAPTER.decode(reader)); break;
          case 14: builder.ssim_rebuild_succ.add(Ter_conn_rebuild.ADAPTER.decode(reader)); break;
          case 15: builder.vsim_rebuild_fail.add(Ter_conn_rebuild.ADAPTER.decode(reader)); break;
          case 16: builder.vsim_rebuild_succ.add(Ter_conn_rebuild.ADAPTER.decode(reader)); break;
          case 17: builder.vsim_delay.add(Vsim_DelayStat.ADAPTER.decode(reader)); break;
          case 18: builder.user_change.add(Wifi_user_change.ADAPTER.decode(reader)); break;
          case 19: builder.poweron.add(Ter_power_on.ADAPTER.decode(reader)); break;
          case 20: builder.poweroff.add(Ter_power_off.ADAPTER.decode(reader)); break;
          case 21: builder.wifi_on.add(Ter_wifi_on.ADAPTER.decode(reader)); break;
          case 22: builder.wifi_off.add(Ter_wifi_off.ADAPTER.decode(reader)); break;
          case 23: builder.access_ab_a.add(Ter_access_abnormalA.ADAPTER.decode(reader)); break;
          case 24: builder.access_ab_b.add(Ter_access_abnormalB.ADAPTER.decode(reader)); break;
          case 25: builder.access_normal.add(Ter_access_normal.ADAPTER.decode(reader)); break;
          case 26: builder.fota_upgrade_succ.add(Ter_fota_upgrade_succ.ADAPTER.decode(reader)); break;
          case 27: builder.fota_upgrade_fail.add(Ter_fota_upgrade_fail.ADAPTER.decode(reader)); break;
          case 28: builder.fota_file_download.add(Ter_fota_file_download.ADAPTER.decode(reader)); break;
          case 29: builder.cs_phonecall.add(Ter_cs_phonecall.ADAPTER.decode(reader)); break;
          case 30: builder.soft_phy_switch.add(Ter_soft_phy_swicth.ADAPTER.decode(reader)); break;
          case 31: builder.big_cycle.add(Ter_big_cycle.ADAPTER.decode(reader)); break;
          case 32: builder.screen_event.add(Ter_screen_event.ADAPTER.decode(reader)); break;
          case 33: builder.data_event.add(Ter_data_event.ADAPTER.decode(reader)); break;
          case 34: builder.counturl_msg.add(Ter_counturl_update.ADAPTER.decode(reader)); break;
          case 35: builder.channel_recovery_event.add(Channel_recovery_event.ADAPTER.decode(reader)); break;
          case 36: builder.cloud_sim_unavailable_time_event.add(Cloud_sim_unavailable_time_event.ADAPTER.decode(reader)); break;
          case 37: builder.one_key_switch_card_event.add(One_key_switch_card_event.ADAPTER.decode(reader)); break;
          case 38: builder.show_dialog_event.add(Show_dialog_event.ADAPTER.decode(reader)); break;
          case 39: builder.cloud_sim_service_usage_event.add(Cloud_sim_service_usage_event.ADAPTER.decode(reader)); break;
          case 40: builder.flow_usage_status_event.add(Flow_usage_status_event.ADAPTER.decode(reader)); break;
          case 41: builder.enter_recovery_state_event.add(Enter_recovery_state_Event.ADAPTER.decode(reader)); break;
          case 42: builder.enter_exception_state_event.add(Enter_exception_state_Event.ADAPTER.decode(reader)); break;
          case 43: builder.warning_event.add(Warning_event.ADAPTER.decode(reader)); break;
          case 44: builder.normal_event.add(Normal_event.ADAPTER.decode(reader)); break;
          // A tag outside 1 to 44 is read with the raw adapter for its wire encoding and kept in
          // the Builder, so it survives a later re-encode instead of being lost.
          default: {
            // peekFieldEncoding reports how the field was written (varint, fixed width or
            // length-delimited) without consuming it, which selects a raw adapter able to read its
            // value.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // The tag and encoding are stored with the value so the Builder can rebuild the full
            // record when it assembles the unknown bytes.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bound opened by beginMessage with its token; it must come after the loop, once
      // every field has been read.
      reader.endMessage(token);
      // build() copies every Builder list into an immutable list and packs the gathered unknown
      // fields into bytes.
      return builder.build();
    }

    /**
     * Returns a copy in which each element is replaced by its redacted form and unknown fields are
     * removed; the input message is not modified because the Builder works on copies of its lists.
     */
    @Override
    public Log_compress_pack redact(Log_compress_pack value) {
      // newBuilder copies the lists, so the in-place redaction below writes into the Builder's
      // lists only.
      Builder builder = value.newBuilder();
      // redactElements replaces each element in place with the value returned by the given
      // adapter's redact; the adapter passed must match the list's element type, as it does on
      // every line here.
      Internal.redactElements(builder.ssim_conn_fail, Ssim_EstFail.ADAPTER);
      Internal.redactElements(builder.ssim_conn_succ, Ssim_EstSucc.ADAPTER);
      Internal.redactElements(builder.ssim_login, Ssim_Login.ADAPTER);
      Internal.redactElements(builder.vsim_trans_file, Vsim_ResAllo.ADAPTER);
      Internal.redactElements(builder.vsim_conn_fail, Vsim_EstFail.ADAPTER);
      Internal.redactElements(builder.vsim_swtich, Vsim_ResReallo.ADAPTER);
      Internal.redactElements(builder.vsim_conn_succ, Vsim_EstSucc.ADAPTER);
      Internal.redactElements(builder.vsim_ho, Vsim_InterHO.ADAPTER);
      Internal.redactElements(builder.vsim_rate_limit, Vsim_RateLim.ADAPTER);
      Internal.redactElements(builder.vsim_mr, Vsim_MR.ADAPTER);
      // ssim_rel and vsim_rel are redacted with the same Ter_conn_rel adapter, as are the four
      // Ter_conn_rebuild lists that follow.
      Internal.redactElements(builder.ssim_rel, Ter_conn_rel.ADAPTER);
      Internal.redactElements(builder.vsim_rel, Ter_conn_rel.ADAPTER);
      Internal.redactElements(builder.ssim_rebuild_fail, Ter_conn_rebuild.ADAPTER);
      Internal.redactElements(builder.ssim_rebuild_succ, Ter_conn_rebuild.ADAPTER);
      Internal.redactElements(builder.vsim_rebuild_fail, Ter_conn_rebuild.ADAPTER);
      Internal.redactElements(builder.vsim_rebuild_succ, Ter_conn_rebuild.ADAPTER);
      Internal.redactElements(builder.vsim_delay, Vsim_DelayStat.ADAPTER);
      Internal.redactElements(builder.user_change, Wifi_user_change.ADAPTER);
      Internal.redactElements(builder.poweron, Ter_power_on.ADAPTER);
      Internal.redactElements(builder.poweroff, Ter_power_off.ADAPTER);
      Internal.redactElements(builder.wifi_on, Ter_wifi_on.ADAPTER);
      Internal.redactElements(builder.wifi_off, Ter_wifi_off.ADAPTER);
      Internal.redactElements(builder.access_ab_a, Ter_access_abnormalA.ADAPTER);
      Internal.redactElements(builder.access_ab_b, Ter_access_abnormalB.ADAPTER);
      Internal.redactElements(builder.access_normal, Ter_access_normal.ADAPTER);
      Internal.redactElements(builder.fota_upgrade_succ, Ter_fota_upgrade_succ.ADAPTER);
      Internal.redactElements(builder.fota_upgrade_fail, Ter_fota_upgrade_fail.ADAPTER);
      Internal.redactElements(builder.fota_file_download, Ter_fota_file_download.ADAPTER);
      Internal.redactElements(builder.cs_phonecall, Ter_cs_phonecall.ADAPTER);
      Internal.redactElements(builder.soft_phy_switch, Ter_soft_phy_swicth.ADAPTER);
      Internal.redactElements(builder.big_cycle, Ter_big_cycle.ADAPTER);
      Internal.redactElements(builder.screen_event, Ter_screen_event.ADAPTER);
      Internal.redactElements(builder.data_event, Ter_data_event.ADAPTER);
      Internal.redactElements(builder.counturl_msg, Ter_counturl_update.ADAPTER);
      Internal.redactElements(builder.channel_recovery_event, Channel_recovery_event.ADAPTER);
      Internal.redactElements(builder.cloud_sim_unavailable_time_event, Cloud_sim_unavailable_time_event.ADAPTER);
      Internal.redactElements(builder.one_key_switch_card_event, One_key_switch_card_event.ADAPTER);
      Internal.redactElements(builder.show_dialog_event, Show_dialog_event.ADAPTER);
      Internal.redactElements(builder.cloud_sim_service_usage_event, Cloud_sim_service_usage_event.ADAPTER);
      Internal.redactElements(builder.flow_usage_status_event, Flow_usage_status_event.ADAPTER);
      Internal.redactElements(builder.enter_recovery_state_event, Enter_recovery_state_Event.ADAPTER);
      Internal.redactElements(builder.enter_exception_state_event, Enter_exception_state_Event.ADAPTER);
      Internal.redactElements(builder.warning_event, Warning_event.ADAPTER);
      Internal.redactElements(builder.normal_event, Normal_event.ADAPTER);
      // Unknown fields have no adapter that could redact them, so they are dropped entirely
      // instead of being copied into the result.
      builder.clearUnknownFields();
      // Builds a new message, distinct from the instance passed in.
      return builder.build();
    }
  }

  /**
   * Mutable assembler for the message. Its list fields are public and can be edited directly or
   * replaced through the setters; nothing is copied until build(), which hands the current lists
   * to the full constructor.
   */
  public static final class Builder extends Message.Builder<Log_compress_pack, Builder> {
    /**
     * Each Builder list starts empty and mutable; build() copies them, so edits made after build()
     * do not affect a message already built. A null assigned straight to this public field
     * bypasses the setter check and fails only at build().
     */
    public List<Ssim_EstFail> ssim_conn_fail;

    public List<Ssim_EstSucc> ssim_conn_succ;

    public List<Ssim_Login> ssim_login;

    public List<Vsim_ResAllo> vsim_trans_file;

    public List<Vsim_EstFail> vsim_conn_fail;

    public List<Vsim_ResReallo> vsim_swtich;

    public List<Vsim_EstSucc> vsim_conn_succ;

    public List<Vsim_InterHO> vsim_ho;

    public List<Vsim_RateLim> vsim_rate_limit;

    public List<Vsim_MR> vsim_mr;

    /**
     * ssim_rel and vsim_rel share the Ter_conn_rel element type; decode fills them by tag, 11 and
     * 12 respectively.
     */
    public List<Ter_conn_rel> ssim_rel;

    public List<Ter_conn_rel> vsim_rel;

    /**
     * Four Ter_conn_rebuild lists follow, for tags 13 to 16 in this order.
     */
    public List<Ter_conn_rebuild> ssim_rebuild_fail;

    public List<Ter_conn_rebuild> ssim_rebuild_succ;

    public List<Ter_conn_rebuild> vsim_rebuild_fail;

    public List<Ter_conn_rebuild> vsim_rebuild_succ;

    public List<Vsim_DelayStat> vsim_delay;

    public List<Wifi_user_change> user_change;

    public List<Ter_power_on> poweron;

    public List<Ter_power_off> poweroff;

    public List<Ter_wifi_on> wifi_on;

    public List<Ter_wifi_off> wifi_off;

    public List<Ter_access_abnormalA> access_ab_a;

    public List<Ter_access_abnormalB> access_ab_b;

    public List<Ter_access_normal> access_normal;

    public List<Ter_fota_upgrade_succ> fota_upgrade_succ;

    public List<Ter_fota_upgrade_fail> fota_upgrade_fail;

    public List<Ter_fota_file_download> fota_file_download;

    public List<Ter_cs_phonecall> cs_phonecall;

    public List<Ter_soft_phy_swicth> soft_phy_switch;

    public List<Ter_big_cycle> big_cycle;

    public List<Ter_screen_event> screen_event;

    public List<Ter_data_event> data_event;

    public List<Ter_counturl_update> counturl_msg;

    public List<Channel_recovery_event> channel_recovery_event;

    public List<Cloud_sim_unavailable_time_event> cloud_sim_unavailable_time_event;

    public List<One_key_switch_card_event> one_key_switch_card_event;

    public List<Show_dialog_event> show_dialog_event;

    public List<Cloud_sim_service_usage_event> cloud_sim_service_usage_event;

    public List<Flow_usage_status_event> flow_usage_status_event;

    public List<Enter_recovery_state_Event> enter_recovery_state_event;

    public List<Enter_exception_state_Event> enter_exception_state_event;

    public List<Warning_event> warning_event;

    /**
     * Last list field, for tag 44; the constructor below must initialise it like the rest, or
     * decode would fail with a NullPointerException on its first tag 44 element.
     */
    public List<Normal_event> normal_event;

    /**
     * Gives each of the 44 fields a new empty mutable list, so decode and callers can add()
     * straight away, and build() on an untouched Builder yields a message with every list empty.
     */
    public Builder() {
      ssim_conn_fail = Internal.newMutableList();
      ssim_conn_succ = Internal.newMutableList();
      ssim_login = Internal.newMutableList();
      vsim_trans_file = Internal.newMutableList();
      vsim_conn_fail = Internal.newMutableList();
      vsim_swtich = Internal.newMutableList();
      vsim_conn_succ = Internal.newMutableList();
      vsim_ho = Internal.newMutableList();
      vsim_rate_limit = Internal.newMutableList();
      vsim_mr = Internal.newMutableList();
      ssim_rel = Internal.newMutableList();
      vsim_rel = Internal.newMutableList();
      ssim_rebuild_fail = Internal.newMutableList();
      ssim_rebuild_succ = Internal.newMutableList();
      vsim_rebuild_fail = Internal.newMutableList();
      vsim_rebuild_succ = Internal.newMutableList();
      vsim_delay = Internal.newMutableList();
      user_change = Internal.newMutableList();
      poweron = Internal.newMutableList();
      poweroff = Internal.newMutableList();
      wifi_on = Internal.newMutableList();
      wifi_off = Internal.newMutableList();
      access_ab_a = Internal.newMutableList();
      access_ab_b = Internal.newMutableList();
      access_normal = Internal.newMutableList();
      fota_upgrade_succ = Internal.newMutableList();
      fota_upgrade_fail = Internal.newMutableList();
      fota_file_download = Internal.newMutableList();
      cs_phonecall = Internal.newMutableList();
      soft_phy_switch = Internal.newMutableList();
      big_cycle = Internal.newMutableList();
      screen_event = Internal.newMutableList();
      data_event = Internal.newMutableList();
      counturl_msg = Internal.newMutableList();
      channel_recovery_event = Internal.newMutableList();
      cloud_sim_unavailable_time_event = Internal.newMutableList();
      one_key_switch_card_event = Internal.newMutableList();
      show_dialog_event = Internal.newMutableList();
      cloud_sim_service_usage_event = Internal.newMutableList();
      flow_usage_status_event = Internal.newMutableList();
      enter_recovery_state_event = Internal.newMutableList();
      enter_exception_state_event = Internal.newMutableList();
      warning_event = Internal.newMutableList();
      normal_event = Internal.newMutableList();
    }

    /**
     * Replaces the tag 1 list after checking that neither the list nor any element is null, then
     * returns this for chaining. The check runs now, so a bad list fails here rather than at
     * build(). The caller's list is stored by reference, not copied: changing it before build()
     * changes what is built, and later add() calls on this field fail if the supplied list is
     * unmodifiable.
     */
    public Builder ssim_conn_fail(List<Ssim_EstFail> ssim_conn_fail) {
      Internal.checkElementsNotNull(ssim_conn_fail);
      this.ssim_conn_fail = ssim_conn_fail;
      return this;
    }

    public Builder ssim_conn_succ(List<Ssim_EstSucc> ssim_conn_succ) {
      Internal.checkElementsNotNull(ssim_conn_succ);
      this.ssim_conn_succ = ssim_conn_succ;
      return this;
    }

    public Builder ssim_login(List<Ssim_Login> ssim_login) {
      Internal.checkElementsNotNull(ssim_login);
      this.ssim_login = ssim_login;
      return this;
    }

    public Builder vsim_trans_file(List<Vsim_ResAllo> vsim_trans_file) {
      Internal.checkElementsNotNull(vsim_trans_file);
      this.vsim_trans_file = vsim_trans_file;
      return this;
    }

    public Builder vsim_conn_fail(List<Vsim_EstFail> vsim_conn_fail) {
      Internal.checkElementsNotNull(vsim_conn_fail);
      this.vsim_conn_fail = vsim_conn_fail;
      return this;
    }

    public Builder vsim_swtich(List<Vsim_ResReallo> vsim_swtich) {
      Internal.checkElementsNotNull(vsim_swtich);
      this.vsim_swtich = vsim_swtich;
      return this;
    }

    public Builder vsim_conn_succ(List<Vsim_EstSucc> vsim_conn_succ) {
      Internal.checkElementsNotNull(vsim_conn_succ);
      this.vsim_conn_succ = vsim_conn_succ;
      return this;
    }

    public Builder vsim_ho(List<Vsim_InterHO> vsim_ho) {
      Internal.checkElementsNotNull(vsim_ho);
      this.vsim_ho = vsim_ho;
      return this;
    }

    public Builder vsim_rate_limit(List<Vsim_RateLim> vsim_rate_limit) {
      Internal.checkElementsNotNull(vsim_rate_limit);
      this.vsim_rate_limit = vsim_rate_limit;
      return this;
    }

    public Builder vsim_mr(List<Vsim_MR> vsim_mr) {
      Internal.checkElementsNotNull(vsim_mr);
      this.vsim_mr = vsim_mr;
      return this;
    }

    /**
     * Sets the tag 11 list; the tag 12 setter below takes the same element type, so passing a list
     * to the wrong one compiles and files its entries under the other tag.
     */
    public Builder ssim_rel(List<Ter_conn_rel> ssim_rel) {
      Internal.checkElementsNotNull(ssim_rel);
      this.ssim_rel = ssim_rel;
      return this;
    }

    public Builder vsim_rel(List<Ter_conn_rel> vsim_rel) {
      Internal.checkElementsNotNull(vsim_rel);
      this.vsim_rel = vsim_rel;
      return this;
    }

    /**
     * Sets the tag 13 list, the first of four setters that all take List<Ter_conn_rebuild>, so the
     * same mix-up can happen across tags 13 to 16.
     */
    public Builder ssim_rebuild_fail(List<Ter_conn_rebuild> ssim_rebuild_fail) {
      Internal.checkElementsNotNull(ssim_rebuild_fail);
      this.ssim_rebuild_fail = ssim_rebuild_fail;
      return this;
    }

    public Builder ssim_rebuild_succ(List<Ter_conn_rebuild> ssim_rebuild_succ) {
      Internal.checkElementsNotNull(ssim_rebuild_succ);
      this.ssim_rebuild_succ = ssim_rebuild_succ;
      return this;
    }

    public Builder vsim_rebuild_fail(List<Ter_conn_rebuild> vsim_rebuild_fail) {
      Internal.checkElementsNotNull(vsim_rebuild_fail);
      this.vsim_rebuild_fail = vsim_rebuild_fail;
      return this;
    }

    public Builder vsim_rebuild_succ(List<Ter_conn_rebuild> vsim_rebuild_succ) {
      Internal.checkElementsNotNull(vsim_rebuild_succ);
      this.vsim_rebuild_succ = vsim_rebuild_succ;
      return this;
    }

    public Builder vsim_delay(List<Vsim_DelayStat> vsim_delay) {
      Internal.checkElementsNotNull(vsim_delay);
      this.vsim_delay = vsim_delay;
      return this;
    }

    public Builder user_change(List<Wifi_user_change> user_change) {
      Internal.checkElementsNotNull(user_change);
      this.user_change = user_change;
      return this;
    }

    public Builder poweron(List<Ter_power_on> poweron) {
      Internal.checkElementsNotNull(poweron);
      this.poweron = poweron;
      return this;
    }

    public Builder poweroff(List<Ter_power_off> poweroff) {
      Internal.checkElementsNotNull(poweroff);
      this.poweroff = poweroff;
      return this;
    }

    public Builder wifi_on(List<Ter_wifi_on> wifi_on) {
      Internal.checkElementsNotNull(wifi_on);
      this.wifi_on = wifi_on;
      return this;
    }

    public Builder wifi_off(List<Ter_wifi_off> wifi_off) {
      Internal.checkElementsNotNull(wifi_off);
      this.wifi_off = wifi_off;
      return this;
    }

    public Builder access_ab_a(List<Ter_access_abnormalA> access_ab_a) {
      Internal.checkElementsNotNull(access_ab_a);
      this.access_ab_a = access_ab_a;
      return this;
    }

    public Builder access_ab_b(List<Ter_access_abnormalB> access_ab_b) {
      Internal.checkElementsNotNull(access_ab_b);
      this.access_ab_b = access_ab_b;
      return this;
    }

    public Builder access_normal(List<Ter_access_normal> access_normal) {
      Internal.checkElementsNotNull(access_normal);
      this.access_normal = access_normal;
      return this;
    }

    public Builder fota_upgrade_succ(List<Ter_fota_upgrade_succ> fota_upgrade_succ) {
      Internal.checkElementsNotNull(fota_upgrade_succ);
      this.fota_upgrade_succ = fota_upgrade_succ;
      return this;
    }

    public Builder fota_upgrade_fail(List<Ter_fota_upgrade_fail> fota_upgrade_fail) {
      Internal.checkElementsNotNull(fota_upgrade_fail);
      this.fota_upgrade_fail = fota_upgrade_fail;
      return this;
    }

    public Builder fota_file_download(List<Ter_fota_file_download> fota_file_download) {
      Internal.checkElementsNotNull(fota_file_download);
      this.fota_file_download = fota_file_download;
      return this;
    }

    public Builder cs_phonecall(List<Ter_cs_phonecall> cs_phonecall) {
      Internal.checkElementsNotNull(cs_phonecall);
      this.cs_phonecall = cs_phonecall;
      return this;
    }

    public Builder soft_phy_switch(List<Ter_soft_phy_swicth> soft_phy_switch) {
      Internal.checkElementsNotNull(soft_phy_switch);
      this.soft_phy_switch = soft_phy_switch;
      return this;
    }

    public Builder big_cycle(List<Ter_big_cycle> big_cycle) {
      Internal.checkElementsNotNull(big_cycle);
      this.big_cycle = big_cycle;
      return this;
    }

    public Builder screen_event(List<Ter_screen_event> screen_event) {
      Internal.checkElementsNotNull(screen_event);
      this.screen_event = screen_event;
      return this;
    }

    public Builder data_event(List<Ter_data_event> data_event) {
      Internal.checkElementsNotNull(data_event);
      this.data_event = data_event;
      return this;
    }

    public Builder counturl_msg(List<Ter_counturl_update> counturl_msg) {
      Internal.checkElementsNotNull(counturl_msg);
      this.counturl_msg = counturl_msg;
      return this;
    }

    public Builder channel_recovery_event(List<Channel_recovery_event> channel_recovery_event) {
      Internal.checkElementsNotNull(channel_recovery_event);
      this.channel_recovery_event = channel_recovery_event;
      return this;
    }

    public Builder cloud_sim_unavailable_time_event(
        List<Cloud_sim_unavailable_time_event> cloud_sim_unavailable_time_event) {
      Internal.checkElementsNotNull(cloud_sim_unavailable_time_event);
      this.cloud_sim_unavailable_time_event = cloud_sim_unavailable_time_event;
      return this;
    }

    public Builder one_key_switch_card_event(
        List<One_key_switch_card_event> one_key_switch_card_event) {
      Internal.checkElementsNotNull(one_key_switch_card_event);
      this.one_key_switch_card_event = one_key_switch_card_event;
      return this;
    }

    public Builder show_dialog_event(List<Show_dialog_event> show_dialog_event) {
      Internal.checkElementsNotNull(show_dialog_event);
      this.show_dialog_event = show_dialog_event;
      return this;
    }

    public Builder cloud_sim_service_usage_event(
        List<Cloud_sim_service_usage_event> cloud_sim_service_usage_event) {
      Internal.checkElementsNotNull(cloud_sim_service_usage_event);
      this.cloud_sim_service_usage_event = cloud_sim_service_usage_event;
      return this;
    }

    public Builder flow_usage_status_event(List<Flow_usage_status_event> flow_usage_status_event) {
      Internal.checkElementsNotNull(flow_usage_status_event);
      this.flow_usage_status_event = flow_usage_status_event;
      return this;
    }

    public Builder enter_recovery_state_event(
        List<Enter_recovery_state_Event> enter_recovery_state_event) {
      Internal.checkElementsNotNull(enter_recovery_state_event);
      this.enter_recovery_state_event = enter_recovery_state_event;
      return this;
    }

    public Builder enter_exception_state_event(
        List<Enter_exception_state_Event> enter_exception_state_event) {
      Internal.checkElementsNotNull(enter_exception_state_event);
      this.enter_exception_state_event = enter_exception_state_event;
      return this;
    }

    public Builder warning_event(List<Warning_event> warning_event) {
      Internal.checkElementsNotNull(warning_event);
      this.warning_event = warning_event;
      return this;
    }

    /**
     * Last setter, for tag 44; like the others it checks for nulls, keeps the caller's list by
     * reference and returns this.
     */
    public Builder normal_event(List<Normal_event> normal_event) {
      Internal.checkElementsNotNull(normal_event);
      this.normal_event = normal_event;
      return this;
    }

    /**
     * Creates the message from the current lists plus the unknown fields gathered through
     * addUnknownField or addUnknownFields; the constructor makes immutable copies, so the Builder
     * can keep being edited without touching the result.
     */
    @Override
    public Log_compress_pack build() {
      // Arguments follow tag order 1 to 44 and then the unknown bytes, matching the full
      // constructor's parameters; buildUnknownFields turns the gathered unknown records into the
      // bytes the message stores.
      return new Log_compress_pack(ssim_conn_fail, ssim_conn_succ, ssim_login, vsim_trans_file, vsim_conn_fail, vsim_swtich, vsim_conn_succ, vsim_ho, vsim_rate_limit, vsim_mr, ssim_rel, vsim_rel, ssim_rebuild_fail, ssim_rebuild_succ, vsim_rebuild_fail, vsim_rebuild_succ, vsim_delay, user_change, poweron, poweroff, wifi_on, wifi_off, access_ab_a, access_ab_b, access_normal, fota_upgrade_succ, fota_upgrade_fail, fota_file_download, cs_phonecall, soft_phy_switch, big_cycle, screen_event, data_event, counturl_msg, channel_recovery_event, cloud_sim_unavailable_time_event, one_key_switch_card_event, show_dialog_event, cloud_sim_service_usage_event, flow_usage_status_event, enter_recovery_state_event, enter_exception_state_event, warning_event, normal_event, super.buildUnknownFields());
    }
  }
}
