/*
 * Wire message for a flow upload with eleven fields under tags 1 to 11, four of them required and
 * the rest optional. decode fills a Builder through its setters, and build() rejects a Builder
 * missing any required field. The adapter's encodedSize and encode walk the fields in tag order,
 * writing optional ones only when non-null, then append any unknown fields. equals and the cached
 * hashCode cover every field plus the unknown bytes, and redact drops only the unknown bytes.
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
 * Flow usage upload, carried by AssReq (tag 5).
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * Types and required/optional labels are taken from BtsimFlowReq, the same upload for the BT SIM
 * (ufID, imsi, flowSizeUp, flowSizeDown required; systemFlowSize*, plmn, lac, cell, flowFlag,
 * flowType optional), since PrivacyFormat only says that imsi, lac and cid may be null.
 */
public final class UploadFlowsizeReq extends Message<UploadFlowsizeReq, UploadFlowsizeReq.Builder> {
  public static final ProtoAdapter<UploadFlowsizeReq> ADAPTER = new ProtoAdapter_UploadFlowsizeReq();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_UFID = 0;

  /**
   * Annotation tags and labels must agree with the adapter, which hard-codes the tags. A tag or
   * label changed here alone does not change the bytes unless encodedSize, encode, decode and, for
   * labels, Builder.build change with it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer ufId;

  public static final String DEFAULT_IMSI = "";

  /**
   * imsi is a length-delimited UTF-8 string on the wire, not a number, so leading zeros and any
   * non-digit characters survive as given.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String imsi;

  public static final Long DEFAULT_FLOWSIZEUP = 0L;

  /**
   * uint64 values are held in a signed Long, so a counter above Long.MAX_VALUE read from the wire
   * shows up here as a negative number and is to be read as unsigned.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long flowSizeup;

  public static final Long DEFAULT_FLOWSIZEDOWN = 0L;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long flowSizedown;

  public static final Long DEFAULT_SYSTEMFLOWSIZEUP = 0L;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long systemFlowSizeUp;

  public static final Long DEFAULT_SYSTEMFLOWSIZEDOWN = 0L;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long systemFlowSizeDown;

  public static final String DEFAULT_PLMN = "";

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String plmn;

  public static final Long DEFAULT_LAC = 0L;

  /**
   * lac and cid use the same uint64 varint encoding, so small values cost few bytes: a lac of 300
   * is written as one key byte plus two varint bytes.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long lac;

  public static final Long DEFAULT_CID = 0L;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long cid;

  public static final Integer DEFAULT_FLOW_FLAG = 0;

  /**
   * uint32 is held in a signed Integer, so a value above 2147483647 read from the wire appears
   * negative.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer flow_flag;

  public static final Integer DEFAULT_FLOWTYPE = 0;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer flowType;

  public UploadFlowsizeReq(Integer ufId, String imsi, Long flowSizeup, Long flowSizedown, Long systemFlowSizeUp, Long systemFlowSizeDown, String plmn, Long lac, Long cid, Integer flow_flag, Integer flowType) {
    this(ufId, imsi, flowSizeup, flowSizedown, systemFlowSizeUp, systemFlowSizeDown, plmn, lac, cid, flow_flag, flowType, ByteString.EMPTY);
  }

  /**
   * Stores the arguments as given with no required-field check; only Builder.build checks, so a
   * message made directly can have a null required field.
   */
  public UploadFlowsizeReq(Integer ufId, String imsi, Long flowSizeup, Long flowSizedown, Long systemFlowSizeUp, Long systemFlowSizeDown, String plmn, Long lac, Long cid, Integer flow_flag, Integer flowType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ufId = ufId;
    this.imsi = imsi;
    this.flowSizeup = flowSizeup;
    this.flowSizedown = flowSizedown;
    this.systemFlowSizeUp = systemFlowSizeUp;
    this.systemFlowSizeDown = systemFlowSizeDown;
    this.plmn = plmn;
    this.lac = lac;
    this.cid = cid;
    this.flow_flag = flow_flag;
    this.flowType = flowType;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ufId = ufId;
    builder.imsi = imsi;
    builder.flowSizeup = flowSizeup;
    builder.flowSizedown = flowSizedown;
    builder.systemFlowSizeUp = systemFlowSizeUp;
    builder.systemFlowSizeDown = systemFlowSizeDown;
    builder.plmn = plmn;
    builder.lac = lac;
    builder.cid = cid;
    builder.flow_flag = flow_flag;
    builder.flowType = flowType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UploadFlowsizeReq)) return false;
    UploadFlowsizeReq o = (UploadFlowsizeReq) other;
    // Unknown bytes are compared first, then each declared field in turn, so two messages that
    // differ only in a field this class does not declare are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ufId, o.ufId)
        && Internal.equals(imsi, o.imsi)
        && Internal.equals(flowSizeup, o.flowSizeup)
        && Internal.equals(flowSizedown, o.flowSizedown)
        && Internal.equals(systemFlowSizeUp, o.systemFlowSizeUp)
        && Internal.equals(systemFlowSizeDown, o.systemFlowSizeDown)
        && Internal.equals(plmn, o.plmn)
        && Internal.equals(lac, o.lac)
        && Internal.equals(cid, o.cid)
        && Internal.equals(flow_flag, o.flow_flag)
        && Internal.equals(flowType, o.flowType);
  }

  @Override
  public int hashCode() {
    // Folds each field into the running result with factor 37 in declaration order, with null
    // counting as 0, and caches the result in the base class field. A result of 0 looks the same
    // as not yet computed and is worked out again on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ufId != null ? ufId.hashCode() : 0);
      result = result * 37 + (imsi != null ? imsi.hashCode() : 0);
      result = result * 37 + (flowSizeup != null ? flowSizeup.hashCode() : 0);
      result = result * 37 + (flowSizedown != null ? flowSizedown.hashCode() : 0);
      result = result * 37 + (systemFlowSizeUp != null ? systemFlowSizeUp.hashCode() : 0);
      result = result * 37 + (systemFlowSizeDown != null ? systemFlowSizeDown.hashCode() : 0);
      result = result * 37 + (plmn != null ? plmn.hashCode() : 0);
      result = result * 37 + (lac != null ? lac.hashCode() : 0);
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      result = result * 37 + (flow_flag != null ? flow_flag.hashCode() : 0);
      result = result * 37 + (flowType != null ? flowType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ufId != null) builder.append(", ufId=").append(ufId);
    if (imsi != null) builder.append(", imsi=").append(imsi);
    if (flowSizeup != null) builder.append(", flowSizeup=").append(flowSizeup);
    if (flowSizedown != null) builder.append(", flowSizedown=").append(flowSizedown);
    if (systemFlowSizeUp != null) builder.append(", systemFlowSizeUp=").append(systemFlowSizeUp);
    if (systemFlowSizeDown != null) builder.append(", systemFlowSizeDown=").append(systemFlowSizeDown);
    if (plmn != null) builder.append(", plmn=").append(plmn);
    if (lac != null) builder.append(", lac=").append(lac);
    if (cid != null) builder.append(", cid=").append(cid);
    if (flow_flag != null) builder.append(", flow_flag=").append(flow_flag);
    if (flowType != null) builder.append(", flowType=").append(flowType);
    // Only non-null fields appear, imsi included, and replace swaps the first leading ", " for the
    // prefix: ufId=7 and lac=12 alone print as UploadFlowsizeReq{ufId=7, lac=12}.
    return builder.replace(0, 2, "UploadFlowsizeReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UploadFlowsizeReq, Builder> {
    public Integer ufId;

    public String imsi;

    public Long flowSizeup;

    public Long flowSizedown;

    public Long systemFlowSizeUp;

    public Long systemFlowSizeDown;

    public String plmn;

    public Long lac;

    public Long cid;

    public Integer flow_flag;

    public Integer flowType;

    public Builder() {
    }

    /**
     * Setters accept null as readily as a value; nothing is checked until build().
     */
    public Builder ufId(Integer ufId) {
      this.ufId = ufId;
      return this;
    }

    public Builder imsi(String imsi) {
      this.imsi = imsi;
      return this;
    }

    public Builder flowSizeup(Long flowSizeup) {
      this.flowSizeup = flowSizeup;
      return this;
    }

    public Builder flowSizedown(Long flowSizedown) {
      this.flowSizedown = flowSizedown;
      return this;
    }

    public Builder systemFlowSizeUp(Long systemFlowSizeUp) {
      this.systemFlowSizeUp = systemFlowSizeUp;
      return this;
    }

    public Builder systemFlowSizeDown(Long systemFlowSizeDown) {
      this.systemFlowSizeDown = systemFlowSizeDown;
      return this;
    }

    public Builder plmn(String plmn) {
      this.plmn = plmn;
      return this;
    }

    public Builder lac(Long lac) {
      this.lac = lac;
      return this;
    }

    public Builder cid(Long cid) {
      this.cid = cid;
      return this;
    }

    public Builder flow_flag(Integer flow_flag) {
      this.flow_flag = flow_flag;
      return this;
    }

    public Builder flowType(Integer flowType) {
      this.flowType = flowType;
      return this;
    }

    @Override
    public UploadFlowsizeReq build() {
      // All four required fields are checked together, and every value/name pair goes to
      // missingRequiredFields, which names each one that is null. A Builder with only ufId set
      // fails naming imsi, flowSizeup and flowSizedown.
      if (ufId == null
          || imsi == null
          || flowSizeup == null
          || flowSizedown == null) {
        throw Internal.missingRequiredFields(ufId, "ufId",
            imsi, "imsi",
            flowSizeup, "flowSizeup",
            flowSizedown, "flowSizedown");
      }
      // An unset optional field stays null in the message; toString, encode and encodedSize then
      // leave it out.
      return new UploadFlowsizeReq(ufId, imsi, flowSizeup, flowSizedown, systemFlowSizeUp, systemFlowSizeDown, plmn, lac, cid, flow_flag, flowType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UploadFlowsizeReq extends ProtoAdapter<UploadFlowsizeReq> {
    ProtoAdapter_UploadFlowsizeReq() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadFlowsizeReq.class);
    }

    @Override
    public int encodedSize(UploadFlowsizeReq value) {
      // Must total exactly what encode writes, under the same conditions, since it gives the
      // length prefix when this message is nested. For example, ufId=1, imsi="12345",
      // flowSizeup=300, flowSizedown=0 and nothing else give 2 + 7 + 3 + 2 = 14 bytes, each tag up
      // to 11 needing one key byte.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.ufId)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.imsi)
          + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.flowSizeup)
          + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.flowSizedown)
          + (value.systemFlowSizeUp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.systemFlowSizeUp) : 0)
          + (value.systemFlowSizeDown != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.systemFlowSizeDown) : 0)
          + (value.plmn != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.plmn) : 0)
          + (value.lac != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.lac) : 0)
          + (value.cid != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.cid) : 0)
          + (value.flow_flag != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.flow_flag) : 0)
          + (value.flowType != null ? ProtoAdapter.UINT32.encodedSizeWithTag(11, value.flowType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadFlowsizeReq value) throws IOException {
      // Required fields are written without a null check and in tag order, the optional ones
      // follow only when set, and unknown fields go last. Re-encoding a decoded message therefore
      // puts known fields first, whatever order they arrived in.
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.ufId);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imsi);
      ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.flowSizeup);
      ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.flowSizedown);
      if (value.systemFlowSizeUp != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.systemFlowSizeUp);
      if (value.systemFlowSizeDown != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.systemFlowSizeDown);
      if (value.plmn != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.plmn);
      if (value.lac != null) ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.lac);
      if (value.cid != null) ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.cid);
      if (value.flow_flag != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.flow_flag);
      if (value.flowType != null) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.flowType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadFlowsizeReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order; a repeated tag replaces the earlier value, so the last one
      // wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ufId(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.imsi(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.flowSizeup(ProtoAdapter.UINT64.decode(reader)); break;
          case 4: builder.flowSizedown(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.systemFlowSizeUp(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.systemFlowSizeDown(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.plmn(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.lac(ProtoAdapter.UINT64.decode(reader)); break;
          case 9: builder.cid(ProtoAdapter.UINT64.decode(reader)); break;
          case 10: builder.flow_flag(ProtoAdapter.UINT32.decode(reader)); break;
          case 11: builder.flowType(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Any tag other than 1 to 11 is kept with its wire encoding and written back after the
            // known fields by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs the required-field check here, so input lacking any of tags 1 to 4 makes
      // decode throw instead of returning a partial message.
      return builder.build();
    }

    @Override
    public UploadFlowsizeReq redact(UploadFlowsizeReq value) {
      // Every declared field, imsi, lac and cid included, is kept as it is; only the unknown
      // fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
