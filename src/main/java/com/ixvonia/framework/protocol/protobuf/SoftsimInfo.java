/*
 * Models one softsim record as seventeen tagged fields and converts it to and from protobuf bytes
 * with Wire. Decoding always ends in Builder.build, which rejects a missing imsi, usable or
 * timeStamp; the public constructor checks none of them. The adapter's encodedSize, encode and
 * decode must agree on tags and adapters. newBuilder, equals, hashCode and toString each walk
 * every field too, so adding or renumbering a field means touching all of them. Records with tags
 * outside 1 to 17 are kept as unknown fields and written after the known ones.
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
 * One softsim as the server dispatches it.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * imsi and virtualImei are uint64 (read through toString()); ki and opc strings.
 */
public final class SoftsimInfo extends Message<SoftsimInfo, SoftsimInfo.Builder> {
  public static final ProtoAdapter<SoftsimInfo> ADAPTER = new ProtoAdapter_SoftsimInfo();

  private static final long serialVersionUID = 0L;

  /**
   * build and decode do not fill this or any other DEFAULT_ constant in. An absent field stays
   * null, and code that wants the zero value reads the constant itself.
   */
  public static final Long DEFAULT_IMSI = 0L;

  /**
   * Required varint under tag 1. A Long carries uint64 only as a bit pattern: a wire value above
   * Long.MAX_VALUE reads back negative, so 2^64-1 appears as -1.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long imsi;

  public static final Boolean DEFAULT_USABLE = false;

  /**
   * Required bool under tag 2, written as varint 0 or 1, so with its one-byte key it always takes
   * two bytes.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean usable;

  public static final Integer DEFAULT_TIMESTAMP = 0;

  /**
   * Required uint32 under tag 3 held in an Integer. A wire value above 2147483647 reads back
   * negative: 3000000000 becomes -1294967296.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer timeStamp;

  public static final Long DEFAULT_VIRTUALIMEI = 0L;

  /**
   * Optional: encodedSize and encode skip it only when null. So null and a present 0 differ on the
   * wire, and 0 still costs two bytes, key 0x20 and value 0x00.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long virtualImei;

  public static final String DEFAULT_APN = "";

  /**
   * Optional string written as key 0x2A, a length varint, then the UTF-8 bytes, so "abc" costs
   * five bytes.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String apn;

  public static final Boolean DEFAULT_ROAMEANBLE = false;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean roamEanble;

  public static final Integer DEFAULT_RAT = 0;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer rat;

  public static final String DEFAULT_KI = "";

  /**
   * ki and opc, like the other optional strings, are left out only when null. An empty string is
   * still written as its key plus a zero length and decodes back as empty, not null.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ki;

  public static final String DEFAULT_OPC = "";

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String opc;

  public static final String DEFAULT_ICCID = "";

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String iccid;

  public static final String DEFAULT_MSISDN = "";

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msisdn;

  public static final String DEFAULT_PLMNBINREF = "";

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String plmnBinRef;

  public static final String DEFAULT_FEEBINREF = "";

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String feeBinRef;

  public static final String DEFAULT_FPLMNREF = "";

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String fplmnRef;

  public static final Integer DEFAULT_PRIORITY = 0;

  /**
   * Keys for tags 1 to 15 fit in one byte.
   */
  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer priority;

  public static final Integer DEFAULT_TERMOFVALIDITY = 0;

  /**
   * From tag 16 on, the key needs two varint bytes: tag 16 as a varint is 0x80 0x01.
   */
  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer termOfValidity;

  /**
   * Repeated string under tag 17. The Builder starts it as an empty list, and equals, hashCode and
   * toString read it without a null check, so it must never be null. Each element is its own
   * record, so ["460", "454"] encodes as two records of 2+1+3 = 6 bytes each.
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> uasbleMcc;

  public SoftsimInfo(Long imsi, Boolean usable, Integer timeStamp, Long virtualImei, String apn, Boolean roamEanble, Integer rat, String ki, String opc, String iccid, String msisdn, String plmnBinRef, String feeBinRef, String fplmnRef, Integer priority, Integer termOfValidity, List<String> uasbleMcc) {
    // Starts with no unknown fields.
    this(imsi, usable, timeStamp, virtualImei, apn, roamEanble, rat, ki, opc, iccid, msisdn, plmnBinRef, feeBinRef, fplmnRef, priority, termOfValidity, uasbleMcc, ByteString.EMPTY);
  }

  /**
   * Assigns fields as given, with no required-field check, unlike Builder.build. uasbleMcc is held
   * as an immutable copy, so later edits to the caller's list do not reach the message.
   */
  public SoftsimInfo(Long imsi, Boolean usable, Integer timeStamp, Long virtualImei, String apn, Boolean roamEanble, Integer rat, String ki, String opc, String iccid, String msisdn, String plmnBinRef, String feeBinRef, String fplmnRef, Integer priority, Integer termOfValidity, List<String> uasbleMcc, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.imsi = imsi;
    this.usable = usable;
    this.timeStamp = timeStamp;
    this.virtualImei = virtualImei;
    this.apn = apn;
    this.roamEanble = roamEanble;
    this.rat = rat;
    this.ki = ki;
    this.opc = opc;
    this.iccid = iccid;
    this.msisdn = msisdn;
    this.plmnBinRef = plmnBinRef;
    this.feeBinRef = feeBinRef;
    this.fplmnRef = fplmnRef;
    this.priority = priority;
    this.termOfValidity = termOfValidity;
    this.uasbleMcc = Internal.immutableCopyOf("uasbleMcc", uasbleMcc);
  }

  @Override
  public Builder newBuilder() {
    // Copies every field into a fresh Builder. The list goes through Internal.copyOf, so adding to
    // builder.uasbleMcc leaves this message's list alone. The unknown fields are carried along so
    // a rebuilt message re-encodes them.
    Builder builder = new Builder();
    builder.imsi = imsi;
    builder.usable = usable;
    builder.timeStamp = timeStamp;
    builder.virtualImei = virtualImei;
    builder.apn = apn;
    builder.roamEanble = roamEanble;
    builder.rat = rat;
    builder.ki = ki;
    builder.opc = opc;
    builder.iccid = iccid;
    builder.msisdn = msisdn;
    builder.plmnBinRef = plmnBinRef;
    builder.feeBinRef = feeBinRef;
    builder.fplmnRef = fplmnRef;
    builder.priority = priority;
    builder.termOfValidity = termOfValidity;
    builder.uasbleMcc = Internal.copyOf("uasbleMcc", uasbleMcc);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SoftsimInfo)) return false;
    SoftsimInfo o = (SoftsimInfo) other;
    // Compares the unknown-field bytes first, then each field null-safely. Two messages with the
    // same declared fields but different unknown records are therefore unequal, which keeps equals
    // in line with hashCode.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(imsi, o.imsi)
        && Internal.equals(usable, o.usable)
        && Internal.equals(timeStamp, o.timeStamp)
        && Internal.equals(virtualImei, o.virtualImei)
        && Internal.equals(apn, o.apn)
        && Internal.equals(roamEanble, o.roamEanble)
        && Internal.equals(rat, o.rat)
        && Internal.equals(ki, o.ki)
        && Internal.equals(opc, o.opc)
        && Internal.equals(iccid, o.iccid)
        && Internal.equals(msisdn, o.msisdn)
        && Internal.equals(plmnBinRef, o.plmnBinRef)
        && Internal.equals(feeBinRef, o.feeBinRef)
        && Internal.equals(fplmnRef, o.fplmnRef)
        && Internal.equals(priority, o.priority)
        && Internal.equals(termOfValidity, o.termOfValidity)
        && uasbleMcc.equals(o.uasbleMcc);
  }

  @Override
  public int hashCode() {
    // Caches the result in the inherited hashCode field, with 0 meaning not yet computed. Each
    // field folds in as result*37 plus its hash, with null counting as 0. A message whose hash
    // really is 0 recomputes on every call, and still gets the same answer because the fields are
    // final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (imsi != null ? imsi.hashCode() : 0);
      result = result * 37 + (usable != null ? usable.hashCode() : 0);
      result = result * 37 + (timeStamp != null ? timeStamp.hashCode() : 0);
      result = result * 37 + (virtualImei != null ? virtualImei.hashCode() : 0);
      result = result * 37 + (apn != null ? apn.hashCode() : 0);
      result = result * 37 + (roamEanble != null ? roamEanble.hashCode() : 0);
      result = result * 37 + (rat != null ? rat.hashCode() : 0);
      result = result * 37 + (ki != null ? ki.hashCode() : 0);
      result = result * 37 + (opc != null ? opc.hashCode() : 0);
      result = result * 37 + (iccid != null ? iccid.hashCode() : 0);
      result = result * 37 + (msisdn != null ? msisdn.hashCode() : 0);
      result = result * 37 + (plmnBinRef != null ? plmnBinRef.hashCode() : 0);
      result = result * 37 + (feeBinRef != null ? feeBinRef.hashCode() : 0);
      result = result * 37 + (fplmnRef != null ? fplmnRef.hashCode() : 0);
      result = result * 37 + (priority != null ? priority.hashCode() : 0);
      result = result * 37 + (termOfValidity != null ? termOfValidity.hashCode() : 0);
      result = result * 37 + uasbleMcc.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each non-null field adds a ", name=value" piece, and replace then swaps the first two
    // characters for the class prefix. With imsi 5 and usable true, ", imsi=5, usable=true"
    // becomes "SoftsimInfo{imsi=5, usable=true}". With nothing set, replace on the empty builder
    // still yields "SoftsimInfo{}".
    StringBuilder builder = new StringBuilder();
    if (imsi != null) builder.append(", imsi=").append(imsi);
    if (usable != null) builder.append(", usable=").append(usable);
    if (timeStamp != null) builder.append(", timeStamp=").append(timeStamp);
    if (virtualImei != null) builder.append(", virtualImei=").append(virtualImei);
    if (apn != null) builder.append(", apn=").append(apn);
    if (roamEanble != null) builder.append(", roamEanble=").append(roamEanble);
    if (rat != null) builder.append(", rat=").append(rat);
    if (ki != null) builder.append(", ki=").append(ki);
    if (opc != null) builder.append(", opc=").append(opc);
    if (iccid != null) builder.append(", iccid=").append(iccid);
    if (msisdn != null) builder.append(", msisdn=").append(msisdn);
    if (plmnBinRef != null) builder.append(", plmnBinRef=").append(plmnBinRef);
    if (feeBinRef != null) builder.append(", feeBinRef=").append(feeBinRef);
    if (fplmnRef != null) builder.append(", fplmnRef=").append(fplmnRef);
    if (priority != null) builder.append(", priority=").append(priority);
    if (termOfValidity != null) builder.append(", termOfValidity=").append(termOfValidity);
    if (!uasbleMcc.isEmpty()) builder.append(", uasbleMcc=").append(uasbleMcc);
    return builder.replace(0, 2, "SoftsimInfo{").append('}').toString();
  }

  /**
   * Mutable staging area used by newBuilder, by the decoder and by hand. Setters just assign, so a
   * later call for the same field replaces the earlier value.
   */
  public static final class Builder extends Message.Builder<SoftsimInfo, Builder> {
    public Long imsi;

    public Boolean usable;

    public Integer timeStamp;

    public Long virtualImei;

    public String apn;

    public Boolean roamEanble;

    public Integer rat;

    public String ki;

    public String opc;

    public String iccid;

    public String msisdn;

    public String plmnBinRef;

    public String feeBinRef;

    public String fplmnRef;

    public Integer priority;

    public Integer termOfValidity;

    public List<String> uasbleMcc;

    public Builder() {
      // Starts with an empty mutable list so decode can append tag-17 elements directly.
      uasbleMcc = Internal.newMutableList();
    }

    public Builder imsi(Long imsi) {
      this.imsi = imsi;
      return this;
    }

    public Builder usable(Boolean usable) {
      this.usable = usable;
      return this;
    }

    public Builder timeStamp(Integer timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    public Builder virtualImei(Long virtualImei) {
      this.virtualImei = virtualImei;
      return this;
    }

    public Builder apn(String apn) {
      this.apn = apn;
      return this;
    }

    public Builder roamEanble(Boolean roamEanble) {
      this.roamEanble = roamEanble;
      return this;
    }

    public Builder rat(Integer rat) {
      this.rat = rat;
      return this;
    }

    public Builder ki(String ki) {
      this.ki = ki;
      return this;
    }

    public Builder opc(String opc) {
      this.opc = opc;
      return this;
    }

    public Builder iccid(String iccid) {
      this.iccid = iccid;
      return this;
    }

    public Builder msisdn(String msisdn) {
      this.msisdn = msisdn;
      return this;
    }

    public Builder plmnBinRef(String plmnBinRef) {
      this.plmnBinRef = plmnBinRef;
      return this;
    }

    public Builder feeBinRef(String feeBinRef) {
      this.feeBinRef = feeBinRef;
      return this;
    }

    public Builder fplmnRef(String fplmnRef) {
      this.fplmnRef = fplmnRef;
      return this;
    }

    public Builder priority(Integer priority) {
      this.priority = priority;
      return this;
    }

    public Builder termOfValidity(Integer termOfValidity) {
      this.termOfValidity = termOfValidity;
      return this;
    }

    /**
     * Rejects null elements, then keeps the caller's own list rather than a copy. Changes made to
     * that list before build therefore still show up, and the constructor makes the final copy.
     */
    public Builder uasbleMcc(List<String> uasbleMcc) {
      Internal.checkElementsNotNull(uasbleMcc);
      this.uasbleMcc = uasbleMcc;
      return this;
    }

    @Override
    public SoftsimInfo build() {
      // Reports every missing required field in one exception instead of stopping at the first. A
      // decode that saw only tag 1 fails naming both usable and timeStamp. Optional fields left
      // null stay null.
      if (imsi == null
          || usable == null
          || timeStamp == null) {
        throw Internal.missingRequiredFields(imsi, "imsi",
            usable, "usable",
            timeStamp, "timeStamp");
      }
      return new SoftsimInfo(imsi, usable, timeStamp, virtualImei, apn, roamEanble, rat, ki, opc, iccid, msisdn, plmnBinRef, feeBinRef, fplmnRef, priority, termOfValidity, uasbleMcc, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SoftsimInfo extends ProtoAdapter<SoftsimInfo> {
    ProtoAdapter_SoftsimInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, SoftsimInfo.class);
    }

    @Override
    public int encodedSize(SoftsimInfo value) {
      // Must equal the bytes encode writes, so it mirrors encode's tags, adapters and null checks
      // one for one. The unknown-field buffer already holds its own keys, so its raw size is
      // added. The length prefix is added by whichever adapter nests this message.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.imsi)
          + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.usable)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.timeStamp)
          + (value.virtualImei != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.virtualImei) : 0)
          + (value.apn != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.apn) : 0)
          + (value.roamEanble != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.roamEanble) : 0)
          + (value.rat != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.rat) : 0)
          + (value.ki != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.ki) : 0)
          + (value.opc != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.opc) : 0)
          + (value.iccid != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.iccid) : 0)
          + (value.msisdn != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.msisdn) : 0)
          + (value.plmnBinRef != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.plmnBinRef) : 0)
          + (value.feeBinRef != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.feeBinRef) : 0)
          + (value.fplmnRef != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.fplmnRef) : 0)
          + (value.priority != null ? ProtoAdapter.UINT32.encodedSizeWithTag(15, value.priority) : 0)
          + (value.termOfValidity != null ? ProtoAdapter.UINT32.encodedSizeWithTag(16, value.termOfValidity) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(17, value.uasbleMcc)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SoftsimInfo value) throws IOException {
      // Declared fields go out in tag order, then the saved unknown records. Input that
      // interleaved unknown and known tags therefore re-encodes in a different order.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.imsi);
      ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.usable);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.timeStamp);
      if (value.virtualImei != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.virtualImei);
      if (value.apn != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.apn);
      if (value.roamEanble != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.roamEanble);
      if (value.rat != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.rat);
      if (value.ki != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.ki);
      if (value.opc != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.opc);
      if (value.iccid != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.iccid);
      if (value.msisdn != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.msisdn);
      if (value.plmnBinRef != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.plmnBinRef);
      if (value.feeBinRef != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.feeBinRef);
      if (value.fplmnRef != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.fplmnRef);
      if (value.priority != null) ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.priority);
      if (value.termOfValidity != null) ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.termOfValidity);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 17, value.uasbleMcc);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SoftsimInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads records until nextTag returns -1 at the bounds set by beginMessage. A scalar tag
      // that appears twice keeps its last value, while each tag-17 record appends one element.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.imsi(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.usable(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.timeStamp(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.virtualImei(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.apn(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.roamEanble(ProtoAdapter.BOOL.decode(reader)); break;
          case 7: builder.rat(ProtoAdapter.UINT32.decode(reader)); break;
          case 8: builder.ki(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.opc(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.iccid(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.msisdn(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.plmnBinRef(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.feeBinRef(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.fplmnRef(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.priority(ProtoAdapter.UINT32.decode(reader)); break;
          case 16: builder.termOfValidity(ProtoAdapter.UINT32.decode(reader)); break;
          case 17: builder.uasbleMcc.add(ProtoAdapter.STRING.decode(reader)); break;
          // Tags outside 1 to 17 keep their wire encoding so encode can write them back after the
          // declared fields.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if tag 1, 2 or 3 never appeared in the input.
      return builder.build();
    }

    @Override
    public SoftsimInfo redact(SoftsimInfo value) {
      // Drops only the unknown fields; every declared field, ki and opc included, is kept
      // unchanged. build runs again, so a value made through the constructor without a required
      // field throws here.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
