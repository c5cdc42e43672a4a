/*
 * Holds a request with five required uint32 fields (sn, req_type, auth_src, req_id, time_stamp),
 * an optional nested Flow_auth_user_account, and optional uint32, uint64 and string fields. It
 * also has two repeated uint32 lists, and it converts to and from protobuf bytes with Wire.
 * Messages are immutable; edits go through newBuilder and a Builder whose build throws unless all
 * five required fields are set. The adapter's decode fills a Builder tag by tag and ends in that
 * build, so input missing any of tags 1 to 5 fails to decode. Unknown tags are retained and
 * written after the known fields, and redact also redacts the nested account.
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
 * Flow authentication request, carried by AssReq (tag 28).
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * pos is a string (the code marks its text as a whole); qos_result and results are taken as
 * repeated uint32; the flow counters are uint64 as in BtsimFlowReq.
 */
public final class Flow_auth_req extends Message<Flow_auth_req, Flow_auth_req.Builder> {
  /**
   * One adapter shared by every instance through the Message constructor; its encodedSize, encode
   * and decode must all use the same tag and wire type for each field, or bytes written here will
   * not read back.
   */
  public static final ProtoAdapter<Flow_auth_req> ADAPTER = new ProtoAdapter_Flow_auth_req();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_SN = 0;

  /**
   * uint32 values are held in a signed Integer, so wire values of 2^31 and above read back
   * negative, though they encode to the same bytes again.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer sn;

  public static final Integer DEFAULT_REQ_TYPE = 0;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer req_type;

  public static final Integer DEFAULT_AUTH_SRC = 0;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer auth_src;

  public static final Integer DEFAULT_REQ_ID = 0;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer req_id;

  public static final Integer DEFAULT_TIME_STAMP = 0;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer time_stamp;

  /**
   * Nested message, length-delimited on the wire; its own adapter sizes, writes, reads and redacts
   * it.
   */
  @WireField(
      tag = 6,
      adapter = "com.ixvonia.framework.protocol.protobuf.Flow_auth_user_account#ADAPTER"
  )
  public final Flow_auth_user_account account;

  public static final Long DEFAULT_IMSI = 0L;

  /**
   * uint64 held in a signed Long, so values of 2^63 and above appear negative in Java but encode
   * back to the same bytes.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long imsi;

  public static final String DEFAULT_MCC = "";

  /**
   * Optional: left out of the bytes only when null, while an empty string is still written as key
   * plus zero length, 2 bytes.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mcc;

  public static final String DEFAULT_MNC = "";

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mnc;

  public static final Integer DEFAULT_RAT = 0;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer rat;

  public static final Integer DEFAULT_LAC = 0;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer lac;

  public static final String DEFAULT_POS = "";

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pos;

  /**
   * Repeated and not packed, so every element is its own tag-13 field; after decode it is empty
   * when no tag 13 was read.
   */
  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> qos_result;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> results;

  public static final String DEFAULT_OLD_SESSIONID = "";

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String old_sessionid;

  public static final Long DEFAULT_SYS_UP_FLOW = 0L;

  /**
   * Tags 16 to 20 need a two-byte key, so sys_up_flow=100 costs 3 bytes where the same value at
   * tag 10 costs 2.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long sys_up_flow;

  public static final Long DEFAULT_SYS_DOWN_FLOW = 0L;

  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long sys_down_flow;

  public static final Integer DEFAULT_LANG_TYPE = 0;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer lang_type;

  public static final Long DEFAULT_USER_UP_FLOW = 0L;

  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long user_up_flow;

  public static final Long DEFAULT_USER_DOWN_FLOW = 0L;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long user_down_flow;

  /**
   * Convenience form with no unknown fields; every value, required ones included, is taken as
   * given without checks.
   */
  public Flow_auth_req(Integer sn, Integer req_type, Integer auth_src, Integer req_id, Integer time_stamp, Flow_auth_user_account account, Long imsi, String mcc, String mnc, Integer rat, Integer lac, String pos, List<Integer> qos_result, List<Integer> results, String old_sessionid, Long sys_up_flow, Long sys_down_flow, Integer lang_type, Long user_up_flow, Long user_down_flow) {
    this(sn, req_type, auth_src, req_id, time_stamp, account, imsi, mcc, mnc, rat, lac, pos, qos_result, results, old_sessionid, sys_up_flow, sys_down_flow, lang_type, user_up_flow, user_down_flow, ByteString.EMPTY);
  }

  /**
   * Stores values directly except the two lists, which are held as immutable copies; required
   * fields are checked only in Builder.build, not here.
   */
  public Flow_auth_req(Integer sn, Integer req_type, Integer auth_src, Integer req_id, Integer time_stamp, Flow_auth_user_account account, Long imsi, String mcc, String mnc, Integer rat, Integer lac, String pos, List<Integer> qos_result, List<Integer> results, String old_sessionid, Long sys_up_flow, Long sys_down_flow, Integer lang_type, Long user_up_flow, Long user_down_flow, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.sn = sn;
    this.req_type = req_type;
    this.auth_src = auth_src;
    this.req_id = req_id;
    this.time_stamp = time_stamp;
    this.account = account;
    this.imsi = imsi;
    this.mcc = mcc;
    this.mnc = mnc;
    this.rat = rat;
    this.lac = lac;
    this.pos = pos;
    this.qos_result = Internal.immutableCopyOf("qos_result", qos_result);
    this.results = Internal.immutableCopyOf("results", results);
    this.old_sessionid = old_sessionid;
    this.sys_up_flow = sys_up_flow;
    this.sys_down_flow = sys_down_flow;
    this.lang_type = lang_type;
    this.user_up_flow = user_up_flow;
    this.user_down_flow = user_down_flow;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus retained unknown bytes; the lists become mutable copies so builder
    // edits leave this message unchanged.
    Builder builder = new Builder();
    builder.sn = sn;
    builder.req_type = req_type;
    builder.auth_src = auth_src;
    builder.req_id = req_id;
    builder.time_stamp = time_stamp;
    builder.account = account;
    builder.imsi = imsi;
    builder.mcc = mcc;
    builder.mnc = mnc;
    builder.rat = rat;
    builder.lac = lac;
    builder.pos = pos;
    builder.qos_result = Internal.copyOf("qos_result", qos_result);
    builder.results = Internal.copyOf("results", results);
    builder.old_sessionid = old_sessionid;
    builder.sys_up_flow = sys_up_flow;
    builder.sys_down_flow = sys_down_flow;
    builder.lang_type = lang_type;
    builder.user_up_flow = user_up_flow;
    builder.user_down_flow = user_down_flow;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Flow_auth_req)) return false;
    Flow_auth_req o = (Flow_auth_req) other;
    // Compares unknown bytes, then every field in tag order; account equality comes from
    // Flow_auth_user_account.equals, and the lists compare element by element in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sn, o.sn)
        && Internal.equals(req_type, o.req_type)
        && Internal.equals(auth_src, o.auth_src)
        && Internal.equals(req_id, o.req_id)
        && Internal.equals(time_stamp, o.time_stamp)
        && Internal.equals(account, o.account)
        && Internal.equals(imsi, o.imsi)
        && Internal.equals(mcc, o.mcc)
        && Internal.equals(mnc, o.mnc)
        && Internal.equals(rat, o.rat)
        && Internal.equals(lac, o.lac)
        && Internal.equals(pos, o.pos)
        && qos_result.equals(o.qos_result)
        && results.equals(o.results)
        && Internal.equals(old_sessionid, o.old_sessionid)
        && Internal.equals(sys_up_flow, o.sys_up_flow)
        && Internal.equals(sys_down_flow, o.sys_down_flow)
        && Internal.equals(lang_type, o.lang_type)
        && Internal.equals(user_up_flow, o.user_up_flow)
        && Internal.equals(user_down_flow, o.user_down_flow);
  }

  @Override
  public int hashCode() {
    // Folds unknown bytes and then each field in tag order with multiplier 37, a null adding 0,
    // and caches the result in Message's hashCode; a total of 0 looks uncached and is recomputed
    // on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (sn != null ? sn.hashCode() : 0);
      result = result * 37 + (req_type != null ? req_type.hashCode() : 0);
      result = result * 37 + (auth_src != null ? auth_src.hashCode() : 0);
      result = result * 37 + (req_id != null ? req_id.hashCode() : 0);
      result = result * 37 + (time_stamp != null ? time_stamp.hashCode() : 0);
      result = result * 37 + (account != null ? account.hashCode() : 0);
      result = result * 37 + (imsi != null ? imsi.hashCode() : 0);
      result = result * 37 + (mcc != null ? mcc.hashCode() : 0);
      result = result * 37 + (mnc != null ? mnc.hashCode() : 0);
      result = result * 37 + (rat != null ? rat.hashCode() : 0);
      result = result * 37 + (lac != null ? lac.hashCode() : 0);
      result = result * 37 + (pos != null ? pos.hashCode() : 0);
      result = result * 37 + qos_result.hashCode();
      result = result * 37 + results.hashCode();
      result = result * 37 + (old_sessionid != null ? old_sessionid.hashCode() : 0);
      result = result * 37 + (sys_up_flow != null ? sys_up_flow.hashCode() : 0);
      result = result * 37 + (sys_down_flow != null ? sys_down_flow.hashCode() : 0);
      result = result * 37 + (lang_type != null ? lang_type.hashCode() : 0);
      result = result * 37 + (user_up_flow != null ? user_up_flow.hashCode() : 0);
      result = result * 37 + (user_down_flow != null ? user_down_flow.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (sn != null) builder.append(", sn=").append(sn);
    if (req_type != null) builder.append(", req_type=").append(req_type);
    if (auth_src != null) builder.append(", auth_src=").append(auth_src);
    if (req_id != null) builder.append(", req_id=").append(req_id);
    if (time_stamp != null) builder.append(", time_stamp=").append(time_stamp);
    if (account != null) builder.append(", account=").append(account);
    if (imsi != null) builder.append(", imsi=").append(imsi);
    if (mcc != null) builder.append(", mcc=").append(mcc);
    if (mnc != null) builder.append(", mnc=").append(mnc);
    if (rat != null) builder.append(", rat=").append(rat);
    if (lac != null) builder.append(", lac=").append(lac);
    if (pos != null) builder.append(", pos=").append(pos);
    if (!qos_result.isEmpty()) builder.append(", qos_result=").append(qos_result);
    if (!results.isEmpty()) builder.append(", results=").append(results);
    if (old_sessionid != null) builder.append(", old_sessionid=").append(old_sessionid);
    if (sys_up_flow != null) builder.append(", sys_up_flow=").append(sys_up_flow);
    if (sys_down_flow != null) builder.append(", sys_down_flow=").append(sys_down_flow);
    if (lang_type != null) builder.append(", lang_type=").append(lang_type);
    if (user_up_flow != null) builder.append(", user_up_flow=").append(user_up_flow);
    if (user_down_flow != null) builder.append(", user_down_flow=").append(user_down_flow);
    // Swaps the leading ", " for the class name, so only sn=7 and req_type=2 set gives
    // Flow_auth_req{sn=7, req_type=2}; empty lists and null fields are left out entirely.
    return builder.replace(0, 2, "Flow_auth_req{").append('}').toString();
  }

  /**
   * Mutable staging area with public fields and setters usable in any order; nothing is validated
   * until build.
   */
  public static final class Builder extends Message.Builder<Flow_auth_req, Builder> {
    public Integer sn;

    public Integer req_type;

    public Integer auth_src;

    public Integer req_id;

    public Integer time_stamp;

    public Flow_auth_user_account account;

    public Long imsi;

    public String mcc;

    public String mnc;

    public Integer rat;

    public Integer lac;

    public String pos;

    public List<Integer> qos_result;

    public List<Integer> results;

    public String old_sessionid;

    public Long sys_up_flow;

    public Long sys_down_flow;

    public Integer lang_type;

    public Long user_up_flow;

    public Long user_down_flow;

    /**
     * Lists start empty and mutable so decode can append to them directly.
     */
    public Builder() {
      qos_result = Internal.newMutableList();
      results = Internal.newMutableList();
    }

    public Builder sn(Integer sn) {
      this.sn = sn;
      return this;
    }

    public Builder req_type(Integer req_type) {
      this.req_type = req_type;
      return this;
    }

    public Builder auth_src(Integer auth_src) {
      this.auth_src = auth_src;
      return this;
    }

    public Builder req_id(Integer req_id) {
      this.req_id = req_id;
      return this;
    }

    public Builder time_stamp(Integer time_stamp) {
      this.time_stamp = time_stamp;
      return this;
    }

    public Builder account(Flow_auth_user_account account) {
      this.account = account;
      return this;
    }

    public Builder imsi(Long imsi) {
      this.imsi = imsi;
      return this;
    }

    public Builder mcc(String mcc) {
      this.mcc = mcc;
      return this;
    }

    public Builder mnc(String mnc) {
      this.mnc = mnc;
      return this;
    }

    public Builder rat(Integer rat) {
      this.rat = rat;
      return this;
    }

    public Builder lac(Integer lac) {
      this.lac = lac;
      return this;
    }

    public Builder pos(String pos) {
      this.pos = pos;
      return this;
    }

    /**
     * Rejects null elements, then keeps the caller's list itself rather than a copy, so the
     * caller's edits before build still show; build's constructor copies it.
     */
    public Builder qos_result(List<Integer> qos_result) {
      Internal.checkElementsNotNull(qos_result);
      this.qos_result = qos_result;
      return this;
    }

    public Builder results(List<Integer> results) {
      Internal.checkElementsNotNull(results);
      this.results = results;
      return this;
    }

    public Builder old_sessionid(String old_sessionid) {
      this.old_sessionid = old_sessionid;
      return this;
    }

    public Builder sys_up_flow(Long sys_up_flow) {
      this.sys_up_flow = sys_up_flow;
      return this;
    }

    public Builder sys_down_flow(Long sys_down_flow) {
      this.sys_down_flow = sys_down_flow;
      return this;
    }

    public Builder lang_type(Integer lang_type) {
      this.lang_type = lang_type;
      return this;
    }

    public Builder user_up_flow(Long user_up_flow) {
      this.user_up_flow = user_up_flow;
      return this;
    }

    public Builder user_down_flow(Long user_down_flow) {
      this.user_down_flow = user_down_flow;
      return this;
    }

    @Override
    public Flow_auth_req build() {
      // All five required fields are checked together, and each value goes to
      // missingRequiredFields with its name so one exception can report every unset one, e.g. both
      // sn and req_id.
      if (sn == null
          || req_type == null
          || auth_src == null
          || req_id == null
          || time_stamp == null) {
        throw Internal.missingRequiredFields(sn, "sn",
            req_type, "req_type",
            auth_src, "auth_src",
            req_id, "req_id",
            time_stamp, "time_stamp");
      }
      // The lists go in as the builder holds them and the constructor copies them, so the builder
      // can keep changing after build without touching this message.
      return new Flow_auth_req(sn, req_type, auth_src, req_id, time_stamp, account, imsi, mcc, mnc, rat, lac, pos, qos_result, results, old_sessionid, sys_up_flow, sys_down_flow, lang_type, user_up_flow, user_down_flow, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Flow_auth_req extends ProtoAdapter<Flow_auth_req> {
    ProtoAdapter_Flow_auth_req() {
      super(FieldEncoding.LENGTH_DELIMITED, Flow_auth_req.class);
    }

    @Override
    public int encodedSize(Flow_auth_req value) {
      // The sum must match what encode writes, field for field. The five required uint32 fields
      // are always counted, optional ones only when non-null, lists per element, plus the raw
      // unknown bytes. For example, sn=1, req_type=2, auth_src=3, req_id=4 and time_stamp=5 with
      // nothing else set give 5 × 2 = 10 bytes.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.sn)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.req_type)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.auth_src)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.req_id)
          + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.time_stamp)
          + (value.account != null ? Flow_auth_user_account.ADAPTER.encodedSizeWithTag(6, value.account) : 0)
          + (value.imsi != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.imsi) : 0)
          + (value.mcc != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.mcc) : 0)
          + (value.mnc != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.mnc) : 0)
          + (value.rat != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.rat) : 0)
          + (value.lac != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.lac) : 0)
          + (value.pos != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.pos) : 0)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(13, value.qos_result)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(14, value.results)
          + (value.old_sessionid != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.old_sessionid) : 0)
          + (value.sys_up_flow != null ? ProtoAdapter.UINT64.encodedSizeWithTag(16, value.sys_up_flow) : 0)
          + (value.sys_down_flow != null ? ProtoAdapter.UINT64.encodedSizeWithTag(17, value.sys_down_flow) : 0)
          + (value.lang_type != null ? ProtoAdapter.UINT32.encodedSizeWithTag(18, value.lang_type) : 0)
          + (value.user_up_flow != null ? ProtoAdapter.UINT64.encodedSizeWithTag(19, value.user_up_flow) : 0)
          + (value.user_down_flow != null ? ProtoAdapter.UINT64.encodedSizeWithTag(20, value.user_down_flow) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Flow_auth_req value) throws IOException {
      // Required fields go out without null checks, as build guarantees them for built instances.
      // Fields follow tag order, and retained unknown bytes come after all of them, so after a
      // decode and re-encode unknown fields may move from where they first appeared.
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.sn);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.req_type);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.auth_src);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.req_id);
      ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.time_stamp);
      // The account is written length-delimited: key, then its encodedSize as a varint, then its
      // own fields.
      if (value.account != null) Flow_auth_user_account.ADAPTER.encodeWithTag(writer, 6, value.account);
      if (value.imsi != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.imsi);
      if (value.mcc != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.mcc);
      if (value.mnc != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.mnc);
      if (value.rat != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.rat);
      if (value.lac != null) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.lac);
      if (value.pos != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.pos);
      // Each element gets its own tag-13 key, so an empty list writes nothing at all.
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 13, value.qos_result);
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 14, value.results);
      if (value.old_sessionid != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.old_sessionid);
      if (value.sys_up_flow != null) ProtoAdapter.UINT64.encodeWithTag(writer, 16, value.sys_up_flow);
      if (value.sys_down_flow != null) ProtoAdapter.UINT64.encodeWithTag(writer, 17, value.sys_down_flow);
      if (value.lang_type != null) ProtoAdapter.UINT32.encodeWithTag(writer, 18, value.lang_type);
      if (value.user_up_flow != null) ProtoAdapter.UINT64.encodeWithTag(writer, 19, value.user_up_flow);
      if (value.user_down_flow != null) ProtoAdapter.UINT64.encodeWithTag(writer, 20, value.user_down_flow);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Flow_auth_req decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Pairs with endMessage: the token marks where this message's bytes end, which keeps reading
      // correct when this message is nested inside another.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For a scalar tag seen twice, the setter overwrites and the last value wins.
          case 1: builder.sn(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.req_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.auth_src(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.req_id(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.time_stamp(ProtoAdapter.UINT32.decode(reader)); break;
          // If tag 6 appears twice, the second account replaces the first instead of being merged
          // into it.
          case 6: builder.account(Flow_auth_user_account.ADAPTER.decode(reader)); break;
          case 7: builder.imsi(ProtoAdapter.UINT64.decode(reader)); break;
          case 8: builder.mcc(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.mnc(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.rat(ProtoAdapter.UINT32.decode(reader)); break;
          case 11: builder.lac(ProtoAdapter.UINT32.decode(reader)); break;
          case 12: builder.pos(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated tags append in wire order; elements of tags 13 and 14 may be interleaved on
          // the wire and still land in their own lists.
          case 13: builder.qos_result.add(ProtoAdapter.UINT32.decode(reader)); break;
          case 14: builder.results.add(ProtoAdapter.UINT32.decode(reader)); break;
          case 15: builder.old_sessionid(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.sys_up_flow(ProtoAdapter.UINT64.decode(reader)); break;
          case 17: builder.sys_down_flow(ProtoAdapter.UINT64.decode(reader)); break;
          case 18: builder.lang_type(ProtoAdapter.UINT32.decode(reader)); break;
          case 19: builder.user_up_flow(ProtoAdapter.UINT64.decode(reader)); break;
          case 20: builder.user_down_flow(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tag: read raw by its wire encoding and kept, so re-encoding does not
            // drop it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build throws when any of tags 1 to 5 was absent, so such input fails here rather than
      // yielding a partial message.
      return builder.build();
    }

    @Override
    public Flow_auth_req redact(Flow_auth_req value) {
      Builder builder = value.newBuilder();
      // The nested account is redacted through its own adapter before unknown fields are cleared;
      // no field of this message is marked for redaction, so the rest is kept.
      if (builder.account != null) builder.account = Flow_auth_user_account.ADAPTER.redact(builder.account);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
