/*
 * Holds one flat protobuf record of integer times, result flags, two strings, a nested Comm_head,
 * a repeated list of Plmn entries and any unrecognised tags, as an immutable value. Values are
 * gathered in the nested Builder, whose build() calls the full constructor, while newBuilder()
 * goes the other way so an existing record can be changed and rebuilt. The private adapter,
 * published as ADAPTER, turns records into protobuf bytes and back: decode fills a fresh Builder
 * tag by tag, while encodedSize and encode walk tags 1 to 21 in the same order and skip every null
 * field. Tags the adapter does not recognise are kept as raw unknown fields and are written back
 * after the known ones.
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

public final class One_key_switch_card_event extends Message<One_key_switch_card_event, One_key_switch_card_event.Builder> {
  /**
   * One adapter instance serves every record of this type; each constructor hands it to the
   * Message base, and Builder, decode and redact all go through it indirectly.
   */
  public static final ProtoAdapter<One_key_switch_card_event> ADAPTER = new ProtoAdapter_One_key_switch_card_event();

  private static final long serialVersionUID = 0L;

  /**
   * These constants hold the proto default values, 0, the empty string and false, but the shown
   * adapter never substitutes them: a field absent from the input decodes to null, and a null
   * field is left out of the encoding.
   */
  public static final Integer DEFAULT_OCCUR_TIME = 0;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_KEY_STEP = "";

  public static final Integer DEFAULT_ONE_KEY_START_TIME = 0;

  public static final Integer DEFAULT_ONE_KEY_END_TIME = 0;

  public static final Integer DEFAULT_CHECK_NET_START_TIME = 0;

  public static final Integer DEFAULT_CHECK_NET_END_TIME = 0;

  public static final Boolean DEFAULT_CHECK_NET_RESULT = false;

  public static final Integer DEFAULT_SWITCH_CARD_REQ_TIME = 0;

  public static final Integer DEFAULT_SPEED_TEST_START_TIME = 0;

  public static final Integer DEFAULT_SPEED_TEST_END_TIME = 0;

  public static final Boolean DEFAULT_SPEED_TEST_RESULT = false;

  public static final Integer DEFAULT_SPEED_TEST_DOWNLOAD_RATE = 0;

  public static final Integer DEFAULT_SPEED_TEST_UPLOAD_RATE = 0;

  public static final Integer DEFAULT_SEARCH_NET_START_TIME = 0;

  public static final Integer DEFAULT_SEARCH_NET_END_TIME = 0;

  public static final Integer DEFAULT_SEARCH_NET_PHONE_ID = 0;

  public static final Integer DEFAULT_CAN_SWITCH_CARD_RESULT_TIME = 0;

  public static final Integer DEFAULT_CAN_SWITCH_CARD_RESULT = 0;

  /**
   * Each tag number is the field's identity on the wire, so changing one makes bytes written
   * earlier land in a different field or among the unknown fields. The head is a nested message
   * read and written through Comm_head.ADAPTER.
   */
  @WireField(
      tag = 1,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Comm_head#ADAPTER"
  )
  public final Comm_head head;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer occur_time;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String key_step;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer one_key_start_time;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer one_key_end_time;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer check_net_start_time;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer check_net_end_time;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean check_net_result;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer switch_card_req_time;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer speed_test_start_time;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer speed_test_end_time;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean speed_test_result;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer speed_test_download_rate;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer speed_test_upload_rate;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer search_net_start_time;

  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer search_net_end_time;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer search_net_phone_id;

  /**
   * This is the only repeated field, and unlike the scalars it is used without a null check by
   * equals, hashCode, toString and both encode paths; decode appends one Plmn for each occurrence
   * of tag 19, so list order follows input order.
   */
  @WireField(
      tag = 19,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Plmn#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Plmn> search_net_plmn;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer can_switch_card_result_time;

  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer can_switch_card_result;

  /**
   * For callers with no unknown fields to carry: delegates with ByteString.EMPTY as the
   * unknown-field bytes.
   */
  public One_key_switch_card_event(Comm_head head, Integer occur_time, String id, String key_step, Integer one_key_start_time, Integer one_key_end_time, Integer check_net_start_time, Integer check_net_end_time, Boolean check_net_result, Integer switch_card_req_time, Integer speed_test_start_time, Integer speed_test_end_time, Boolean speed_test_result, Integer speed_test_download_rate, Integer speed_test_upload_rate, Integer search_net_start_time, Integer search_net_end_time, Integer search_net_phone_id, List<Plmn> search_net_plmn, Integer can_switch_card_result_time, Integer can_switch_card_result) {
    this(head, occur_time, id, key_step, one_key_start_time, one_key_end_time, check_net_start_time, check_net_end_time, check_net_result, switch_card_req_time, speed_test_start_time, speed_test_end_time, speed_test_result, speed_test_download_rate, speed_test_upload_rate, search_net_start_time, search_net_end_time, search_net_phone_id, search_net_plmn, can_switch_card_result_time, can_switch_card_result, ByteString.EMPTY);
  }

  /**
   * Full constructor, called by Builder.build() with whatever unknown fields the builder
   * collected; the scalars are stored as given, nulls included.
   */
  public One_key_switch_card_event(Comm_head head, Integer occur_time, String id, String key_step, Integer one_key_start_time, Integer one_key_end_time, Integer check_net_start_time, Integer check_net_end_time, Boolean check_net_result, Integer switch_card_req_time, Integer speed_test_start_time, Integer speed_test_end_time, Boolean speed_test_result, Integer speed_test_download_rate, Integer speed_test_upload_rate, Integer search_net_start_time, Integer search_net_end_time, Integer search_net_phone_id, List<Plmn> search_net_plmn, Integer can_switch_card_result_time, Integer can_switch_card_result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.head = head;
    this.occur_time = occur_time;
    this.id = id;
    this.key_step = key_step;
    this.one_key_start_time = one_key_start_time;
    this.one_key_end_time = one_key_end_time;
    this.check_net_start_time = check_net_start_time;
    this.check_net_end_time = check_net_end_time;
    this.check_net_result = check_net_result;
    this.switch_card_req_time = switch_card_req_time;
    this.speed_test_start_time = speed_test_start_time;
    this.speed_test_end_time = speed_test_end_time;
    this.speed_test_result = speed_test_result;
    this.speed_test_download_rate = speed_test_download_rate;
    this.speed_test_upload_rate = speed_test_upload_rate;
    this.search_net_start_time = search_net_start_time;
    this.search_net_end_time = search_net_end_time;
    this.search_net_phone_id = search_net_phone_id;
    // The list is passed through Internal.immutableCopyOf rather than stored as given, unlike
    // every scalar above.
    this.search_net_plmn = Internal.immutableCopyOf("search_net_plmn", search_net_plmn);
    this.can_switch_card_result_time = can_switch_card_result_time;
    this.can_switch_card_result = can_switch_card_result;
  }

  /**
   * Copies every field into a new Builder so a caller can change a few values and call build()
   * again; the record itself is left unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.head = head;
    builder.occur_time = occur_time;
    builder.id = id;
    builder.key_step = key_step;
    builder.one_key_start_time = one_key_start_time;
    builder.one_key_end_time = one_key_end_time;
    builder.check_net_start_time = check_net_start_time;
    builder.check_net_end_time = check_net_end_time;
    builder.check_net_result = check_net_result;
    builder.switch_card_req_time = switch_card_req_time;
    builder.speed_test_start_time = speed_test_start_time;
    builder.speed_test_end_time = speed_test_end_time;
    builder.speed_test_result = speed_test_result;
    builder.speed_test_download_rate = speed_test_download_rate;
    builder.speed_test_upload_rate = speed_test_upload_rate;
    builder.search_net_start_time = search_net_start_time;
    builder.search_net_end_time = search_net_end_time;
    builder.search_net_phone_id = search_net_phone_id;
    // The list goes through Internal.copyOf so the builder does not hold the record's own list
    // object directly.
    builder.search_net_plmn = Internal.copyOf("search_net_plmn", search_net_plmn);
    builder.can_switch_card_result_time = can_switch_card_result_time;
    builder.can_switch_card_result = can_switch_card_result;
    // Carrying the unknown fields over means a rebuilt record still writes out the tags this
    // adapter did not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Same object is equal at once; the class is final, so the instanceof test on the next line
    // also rules out subclasses.
    if (other == this) return true;
    if (!(other instanceof One_key_switch_card_event)) return false;
    One_key_switch_card_event o = (One_key_switch_card_event) other;
    // Unknown fields are compared first, so two records with identical known values but different
    // unrecognised bytes are not equal. Internal.equals is used for the nullable scalars and head,
    // while the list is compared directly.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(head, o.head)
        && Internal.equals(occur_time, o.occur_time)
        && Internal.equals(id, o.id)
        && Internal.equals(key_step, o.key_step)
        && Internal.equals(one_key_start_time, o.one_key_start_time)
        && Internal.equals(one_key_end_time, o.one_key_end_time)
        && Internal.equals(check_net_start_time, o.check_net_start_time)
        && Internal.equals(check_net_end_time, o.check_net_end_time)
        && Internal.equals(check_net_result, o.check_net_result)
        && Internal.equals(switch_card_req_time, o.switch_card_req_time)
        && Internal.equals(speed_test_start_time, o.speed_test_start_time)
        && Internal.equals(speed_test_end_time, o.speed_test_end_time)
        && Internal.equals(speed_test_result, o.speed_test_result)
        && Internal.equals(speed_test_download_rate, o.speed_test_download_rate)
        && Internal.equals(speed_test_upload_rate, o.speed_test_upload_rate)
        && Internal.equals(search_net_start_time, o.search_net_start_time)
        && Internal.equals(search_net_end_time, o.search_net_end_time)
        && Internal.equals(search_net_phone_id, o.search_net_phone_id)
        && search_net_plmn.equals(o.search_net_plmn)
        && Internal.equals(can_switch_card_result_time, o.can_switch_card_result_time)
        && Internal.equals(can_switch_card_result, o.can_switch_card_result);
  }

  @Override
  public int hashCode() {
    // The hashCode field is inherited from Message and starts at 0, which here means not yet
    // computed. If the computed hash itself happens to be 0, nothing is cached and the sum is
    // redone on each call, with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, or 0 for
      // null, wrapping on int overflow. For example, if the unknown-field hash were 1 and only
      // occur_time = 5 were set, the first two steps give 1*37+0 = 37 and 37*37+5 = 1374. Each
      // later null field then multiplies by 37 again.
      result = result * 37 + (head != null ? head.hashCode() : 0);
      result = result * 37 + (occur_time != null ? occur_time.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (key_step != null ? key_step.hashCode() : 0);
      result = result * 37 + (one_key_start_time != null ? one_key_start_time.hashCode() : 0);
      result = result * 37 + (one_key_end_time != null ? one_key_end_time.hashCode() : 0);
      result = result * 37 + (check_net_start_time != null ? check_net_start_time.hashCode() : 0);
      result = result * 37 + (check_net_end_time != null ? check_net_end_time.hashCode() : 0);
      result = result * 37 + (check_net_result != null ? check_net_result.hashCode() : 0);
      result = result * 37 + (switch_card_req_time != null ? switch_card_req_time.hashCode() : 0);
      result = result * 37 + (speed_test_start_time != null ? speed_test_start_time.hashCode() : 0);
      result = result * 37 + (speed_test_end_time != null ? speed_test_end_time.hashCode() : 0);
      result = result * 37 + (speed_test_result != null ? speed_test_result.hashCode() : 0);
      result = result * 37 + (speed_test_download_rate != null ? speed_test_download_rate.hashCode() : 0);
      result = result * 37 + (speed_test_upload_rate != null ? speed_test_upload_rate.hashCode() : 0);
      result = result * 37 + (search_net_start_time != null ? search_net_start_time.hashCode() : 0);
      result = result * 37 + (search_net_end_time != null ? search_net_end_time.hashCode() : 0);
      result = result * 37 + (search_net_phone_id != null ? search_net_phone_id.hashCode() : 0);
      // Hashed without a null check, matching equals, which also calls the list directly.
      result = result * 37 + search_net_plmn.hashCode();
      result = result * 37 + (can_switch_card_result_time != null ? can_switch_card_result_time.hashCode() : 0);
      result = result * 37 + (can_switch_card_result != null ? can_switch_card_result.hashCode() : 0);
      // Safe to store without locking: the record's fields never change, so any two threads
      // compute the same value.
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every set field is appended with a leading ", ", and nulls and an empty list are skipped
    // entirely.
    StringBuilder builder = new StringBuilder();
    if (head != null) builder.append(", head=").append(head);
    if (occur_time != null) builder.append(", occur_time=").append(occur_time);
    if (id != null) builder.append(", id=").append(id);
    if (key_step != null) builder.append(", key_step=").append(key_step);
    if (one_key_start_time != null) builder.append(", one_key_start_time=").append(one_key_start_time);
    if (one_key_end_time != null) builder.append(", one_key_end_time=").append(one_key_end_time);
    if (check_net_start_time != null) builder.append(", check_net_start_time=").append(check_net_start_time);
    if (check_net_end_time != null) builder.append(", check_net_end_time=").append(check_net_end_time);
    if (check_net_result != null) builder.append(", check_net_result=").append(check_net_result);
    if (switch_card_req_time != null) builder.append(", switch_card_req_time=").append(switch_card_req_time);
    if (speed_test_start_time != null) builder.append(", speed_test_start_time=").append(speed_test_start_time);
    if (speed_test_end_time != null) builder.append(", speed_test_end_time=").append(speed_test_end_time);
    if (speed_test_result != null) builder.append(", speed_test_result=").append(speed_test_result);
    if (speed_test_download_rate != null) builder.append(", speed_test_download_rate=").append(speed_test_download_rate);
    if (speed_test_upload_rate != null) builder.append(", speed_test_upload_rate=").append(speed_test_upload_rate);
    if (search_net_start_time != null) builder.append(", search_net_start_time=").append(search_net_start_time);
    if (search_net_end_time != null) builder.append(", search_net_end_time=").append(search_net_end_time);
    if (search_net_phone_id != null) builder.append(", search_net_phone_id=").append(search_net_phone_id);
    if (!search_net_plmn.isEmpty()) builder.append(", search_net_plmn=").append(search_net_plmn);
    if (can_switch_card_result_time != null) builder.append(", can_switch_card_result_time=").append(can_switch_card_result_time);
    if (can_switch_card_result != null) builder.append(", can_switch_card_result=").append(can_switch_card_result);
    // replace(0, 2, ...) swaps the first field's leading ", " for the class name and brace, so
    // occur_time = 5 alone prints One_key_switch_card_event{occur_time=5}. With no field set, the
    // builder is empty, the end index is clamped to 0, and the result is
    // One_key_switch_card_event{}.
    return builder.replace(0, 2, "One_key_switch_card_event{").append('}').toString();
  }

  /**
   * Converts between records and protobuf bytes; encodedSize and encode must list the same fields
   * with the same null checks and tags, or the size reported for this record will not match the
   * bytes written.
   */
  private static final class ProtoAdapter_One_key_switch_card_event extends ProtoAdapter<One_key_switch_card_event> {
    ProtoAdapter_One_key_switch_card_event() {
      // LENGTH_DELIMITED means that when a record is nested inside another message it is written
      // as a length prefix followed by its bytes, and that prefix comes from encodedSize.
      super(FieldEncoding.LENGTH_DELIMITED, One_key_switch_card_event.class);
    }

    @Override
    public int encodedSize(One_key_switch_card_event value) {
      // Sums the tagged size of each non-null field, the repeated list (whose size is 0 when it is
      // empty), and the raw unknown-field bytes, mirroring encode line for line.
      return (value.head != null ? Comm_head.ADAPTER.encodedSizeWithTag(1, value.head) : 0)
          + (value.occur_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.occur_time) : 0)
          + (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.id) : 0)
          + (value.key_step != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.key_step) : 0)
          + (value.one_key_start_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.one_key_start_time) : 0)
          + (value.one_key_end_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.one_key_end_time) : 0)
          + (value.check_net_start_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(7, value.check_net_start_time) : 0)
          + (value.check_net_end_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.check_net_end_time) : 0)
          + (value.check_net_result != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.check_net_result) : 0)
          + (value.switch_card_req_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.switch_card_req_time) : 0)
          + (value.speed_test_start_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.speed_test_start_time) : 0)
          + (value.speed_test_end_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(12, value.speed_test_end_time) : 0)
          + (value.speed_test_result != null ? ProtoAdapter.BOOL.encodedSizeWithTag(13, value.speed_test_result) : 0)
          + (value.speed_test_download_rate != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.speed_test_download_rate) : 0)
          + (value.speed_test_upload_rate != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.speed_test_upload_rate) : 0)
          + (value.search_net_start_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, value.search_net_start_time) : 0)
          + (value.search_net_end_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(17, value.search_net_end_time) : 0)
          + (value.search_net_phone_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(18, value.search_net_phone_id) : 0)
          + Plmn.ADAPTER.asRepeated().encodedSizeWithTag(19, value.search_net_plmn)
          + (value.can_switch_card_result_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(20, value.can_switch_card_result_time) : 0)
          + (value.can_switch_card_result != null ? ProtoAdapter.INT32.encodedSizeWithTag(21, value.can_switch_card_result) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, One_key_switch_card_event value) throws IOException {
      // Fields are written in ascending tag order, and a null field writes nothing, so decoding it
      // back yields null rather than a default.
      if (value.head != null) Comm_head.ADAPTER.encodeWithTag(writer, 1, value.head);
      if (value.occur_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.occur_time);
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.id);
      if (value.key_step != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.key_step);
      if (value.one_key_start_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.one_key_start_time);
      if (value.one_key_end_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.one_key_end_time);
      if (value.check_net_start_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.check_net_start_time);
      if (value.check_net_end_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.check_net_end_time);
      if (value.check_net_result != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.check_net_result);
      if (value.switch_card_req_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.switch_card_req_time);
      if (value.speed_test_start_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.speed_test_start_time);
      if (value.speed_test_end_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 12, value.speed_test_end_time);
      if (value.speed_test_result != null) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.speed_test_result);
      if (value.speed_test_download_rate != null) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.speed_test_download_rate);
      if (value.speed_test_upload_rate != null) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.speed_test_upload_rate);
      if (value.search_net_start_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.search_net_start_time);
      if (value.search_net_end_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.search_net_end_time);
      if (value.search_net_phone_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 18, value.search_net_phone_id);
      // Written for every call; an empty list writes no bytes, otherwise each Plmn is written
      // under tag 19.
      Plmn.ADAPTER.asRepeated().encodeWithTag(writer, 19, value.search_net_plmn);
      if (value.can_switch_card_result_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 20, value.can_switch_card_result_time);
      if (value.can_switch_card_result != null) ProtoAdapter.INT32.encodeWithTag(writer, 21, value.can_switch_card_result);
      // Unknown fields go out last as raw bytes, so tags that were interleaved with known ones in
      // the input come after tag 21 on re-encoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public One_key_switch_card_event decode(ProtoReader reader) throws IOException {
      // Decoding fills a fresh Builder, which already holds an empty mutable list for tag 19 to
      // append to.
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage after the loop, which closes
      // the message bounds that beginMessage opened.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up; tags may arrive in any order.
      // When a scalar tag repeats, the setter overwrites, so the last value wins: tag 2 read as 7
      // and then as 9 leaves occur_time = 9.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.head(Comm_head.ADAPTER.decode(reader)); break;
          case 2: builder.occur_time(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.key_step(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.one_key_start_time(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.one_key_end_time(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.check_net_start_time(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.check_net_end_time(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.check_net_result(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.switch_card_req_time(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.speed_test_start_time(ProtoAdapter.INT32.decode(reader)); break;
          case 12: builder.speed_test_end_time(ProtoAdapter.INT32.decode(reader)); break;
          case 13: builder.speed_test_result(ProtoAdapter.BOOL.decode(reader)); break;
          case 14: builder.speed_test_download_rate(ProtoAdapter.INT32.decode(reader)); break;
          case 15: builder.speed_test_upload_rate(ProtoAdapter.INT32.decode(reader)); break;
          case 16: builder.search_net_start_time(ProtoAdapter.INT32.decode(reader)); break;
          case 17: builder.search_net_end_time(ProtoAdapter.INT32.decode(reader)); break;
          case 18: builder.search_net_phone_id(ProtoAdapter.INT32.decode(reader)); break;
          // Appends rather than sets, so each tag 19 occurrence adds one Plmn.
          case 19: builder.search_net_plmn.add(Plmn.ADAPTER.decode(reader)); break;
          case 20: builder.can_switch_card_result_time(ProtoAdapter.INT32.decode(reader)); break;
          case 21: builder.can_switch_card_result(ProtoAdapter.INT32.decode(reader)); break;
          // A tag not in 1 to 21 is not dropped: its wire encoding is peeked, the value is read
          // with the raw adapter for that encoding, and it is stored under its original tag.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Stored with its tag and encoding so build() can hand it to the constructor and
            // encode can write it back; a varint under tag 25, for example, survives a decode and
            // re-encode round trip.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() imposes no required fields, so input that is present but empty yields a record
      // with every scalar null and an empty list.
      return builder.build();
    }

    @Override
    public One_key_switch_card_event redact(One_key_switch_card_event value) {
      // Produces a copy with nested content redacted: only head and the Plmn elements pass through
      // their own adapters' redact, and every scalar is copied unchanged.
      Builder builder = value.newBuilder();
      // Guarded because head may be null; the list needs no such guard.
      if (builder.head != null) builder.head = Comm_head.ADAPTER.redact(builder.head);
      // Replaces each element of the builder's list with its redacted form, using Plmn.ADAPTER.
      Internal.redactElements(builder.search_net_plmn, Plmn.ADAPTER);
      // All unknown fields are dropped from the redacted copy, so it may encode to fewer bytes
      // than the original.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable holder for the values of one record; the fields are public and can be set directly or
   * through the chaining setters, and no setter except the list setter checks its input.
   */
  public static final class Builder extends Message.Builder<One_key_switch_card_event, Builder> {
    public Comm_head head;

    public Integer occur_time;

    public String id;

    public String key_step;

    public Integer one_key_start_time;

    public Integer one_key_end_time;

    public Integer check_net_start_time;

    public Integer check_net_end_time;

    public Boolean check_net_result;

    public Integer switch_card_req_time;

    public Integer speed_test_start_time;

    public Integer speed_test_end_time;

    public Boolean speed_test_result;

    public Integer speed_test_download_rate;

    public Integer speed_test_upload_rate;

    public Integer search_net_start_time;

    public Integer search_net_end_time;

    public Integer search_net_phone_id;

    public List<Plmn> search_net_plmn;

    public Integer can_switch_card_result_time;

    public Integer can_switch_card_result;

    /**
     * The list starts empty and mutable so decode can add to it directly and build() never sees a
     * null list from a fresh builder.
     */
    public Builder() {
      search_net_plmn = Internal.newMutableList();
    }

    /**
     * Each setter stores the value as given, null included, and returns this so calls can be
     * chained.
     */
    public Builder head(Comm_head head) {
      this.head = head;
      return this;
    }

    public Builder occur_time(Integer occur_time) {
      this.occur_time = occur_time;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder key_step(String key_step) {
      this.key_step = key_step;
      return this;
    }

    public Builder one_key_start_time(Integer one_key_start_time) {
      this.one_key_start_time = one_key_start_time;
      return this;
    }

    public Builder one_key_end_time(Integer one_key_end_time) {
      this.one_key_end_time = one_key_end_time;
      return this;
    }

    public Builder check_net_start_time(Integer check_net_start_time) {
      this.check_net_start_time = check_net_start_time;
      return this;
    }

    public Builder check_net_end_time(Integer check_net_end_time) {
      this.check_net_end_time = check_net_end_time;
      return this;
    }

    public Builder check_net_result(Boolean check_net_result) {
      this.check_net_result = check_net_result;
      return this;
    }

    public Builder switch_card_req_time(Integer switch_card_req_time) {
      this.switch_card_req_time = switch_card_req_time;
      return this;
    }

    public Builder speed_test_start_time(Integer speed_test_start_time) {
      this.speed_test_start_time = speed_test_start_time;
      return this;
    }

    public Builder speed_test_end_time(Integer speed_test_end_time) {
      this.speed_test_end_time = speed_test_end_time;
      return this;
    }

    public Builder speed_test_result(Boolean speed_test_result) {
      this.speed_test_result = speed_test_result;
      return this;
    }

    public Builder speed_test_download_rate(Integer speed_test_download_rate) {
      this.speed_test_download_rate = speed_test_download_rate;
      return this;
    }

    public Builder speed_test_upload_rate(Integer speed_test_upload_rate) {
      this.speed_test_upload_rate = speed_test_upload_rate;
      return this;
    }

    public Builder search_net_start_time(Integer search_net_start_time) {
      this.search_net_start_time = search_net_start_time;
      return this;
    }

    public Builder search_net_end_time(Integer search_net_end_time) {
      this.search_net_end_time = search_net_end_time;
      return this;
    }

    public Builder search_net_phone_id(Integer search_net_phone_id) {
      this.search_net_phone_id = search_net_phone_id;
      return this;
    }

    /**
     * Checks the elements with Internal.checkElementsNotNull, then keeps the caller's list itself;
     * build() later passes it through Internal.immutableCopyOf.
     */
    public Builder search_net_plmn(List<Plmn> search_net_plmn) {
      Internal.checkElementsNotNull(search_net_plmn);
      this.search_net_plmn = search_net_plmn;
      return this;
    }

    public Builder can_switch_card_result_time(Integer can_switch_card_result_time) {
      this.can_switch_card_result_time = can_switch_card_result_time;
      return this;
    }

    public Builder can_switch_card_result(Integer can_switch_card_result) {
      this.can_switch_card_result = can_switch_card_result;
      return this;
    }

    @Override
    public One_key_switch_card_event build() {
      // Passes every field to the full constructor along with the unknown fields collected by
      // addUnknownField or addUnknownFields; the builder can be reused afterwards, since build()
      // leaves its fields as they were.
      return new One_key_switch_card_event(head, occur_time, id, key_step, one_key_start_time, one_key_end_time, check_net_start_time, check_net_end_time, check_net_result, switch_card_req_time, speed_test_start_time, speed_test_end_time, speed_test_result, speed_test_download_rate, speed_test_upload_rate, search_net_start_time, search_net_end_time, search_net_phone_id, search_net_plmn, can_switch_card_result_time, can_switch_card_result, super.buildUnknownFields());
    }
  }
}
