/*
 * Holds one softsim record as an immutable Wire protobuf message, with a mutable Builder and a
 * private ProtoAdapter that sizes, writes and reads it. Values enter through the Builder's setters
 * or through decode. build() checks the five required fields and then calls the full constructor,
 * which freezes uasbleMcc. newBuilder() copies a message back into a Builder for edits.
 * encodedSize and encode walk the same fields with the same tags, and any unknown tags kept from
 * decode are written after the known fields.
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
 * One external softsim as the terminal reports it.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * uasbleMcc is a list of MCC strings.
 */
public final class ExtSoftsimItem extends Message<ExtSoftsimItem, ExtSoftsimItem.Builder> {
  /**
   * This is the single codec for the type, and every instance passes it to the base class through
   * super(ADAPTER, ...). Callers serialize with ADAPTER.encode(item) and parse with
   * ADAPTER.decode(bytes).
   */
  public static final ProtoAdapter<ExtSoftsimItem> ADAPTER = new ProtoAdapter_ExtSoftsimItem();

  private static final long serialVersionUID = 0L;

  /**
   * The builder and decoder never apply this or any other DEFAULT_ constant, so an unset field
   * stays null. A caller that wants a fallback must write it out, for example item.priority !=
   * null ? item.priority : DEFAULT_PRIORITY.
   */
  public static final Long DEFAULT_IMSI = 0L;

  /**
   * uint64 is held in a signed Long, so a wire value above Long.MAX_VALUE reads back as a negative
   * number. Use Long.toUnsignedString(imsi) to print the full value.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long imsi;

  public static final Integer DEFAULT_TIMESTAMP = 0;

  /**
   * uint32 is held in a signed Integer: the wire value 4294967295 reads as -1, and
   * Integer.toUnsignedLong turns it back. The same holds for type, reason, priority and
   * termOfValidity.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer timestamp;

  public static final Integer DEFAULT_TYPE = 0;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer type;

  public static final Integer DEFAULT_REASON = 0;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer reason;

  public static final Boolean DEFAULT_ISUSED = false;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.REQUIRED
  )
  public final Boolean isUsed;

  public static final String DEFAULT_MCC = "";

  /**
   * Optional, so it is null when the tag was absent, and encode then writes nothing for it. The
   * same applies to every field from tag 6 to tag 16.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mcc;

  public static final String DEFAULT_MNC = "";

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mnc;

  public static final Boolean DEFAULT_PLMNBINEXIST = false;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean plmnbinExist;

  public static final Boolean DEFAULT_RATEBINEXIST = false;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean ratebinExist;

  public static final Boolean DEFAULT_FPLMNBINEXIST = false;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean fplmnbinExist;

  public static final String DEFAULT_VIMEI = "";

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String vimei;

  public static final String DEFAULT_PLMNREF = "";

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String plmnref;

  public static final String DEFAULT_RATEREF = "";

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rateref;

  public static final String DEFAULT_FPLMNREF = "";

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String fplmnref;

  public static final Integer DEFAULT_PRIORITY = 0;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer priority;

  public static final Integer DEFAULT_TERMOFVALIDITY = 0;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer termOfValidity;

  /**
   * Strings cannot be packed, so each element travels as its own tag-17 record. toString, equals
   * and hashCode call methods on this list without a null check.
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> uasbleMcc;

  /**
   * Neither constructor checks the required fields; only Builder.build() does. This overload
   * starts with an empty set of unknown fields.
   */
  public ExtSoftsimItem(Long imsi, Integer timestamp, Integer type, Integer reason, Boolean isUsed, String mcc, String mnc, Boolean plmnbinExist, Boolean ratebinExist, Boolean fplmnbinExist, String vimei, String plmnref, String rateref, String fplmnref, Integer priority, Integer termOfValidity, List<String> uasbleMcc) {
    this(imsi, timestamp, type, reason, isUsed, mcc, mnc, plmnbinExist, ratebinExist, fplmnbinExist, vimei, plmnref, rateref, fplmnref, priority, termOfValidity, uasbleMcc, ByteString.EMPTY);
  }

  public ExtSoftsimItem(Long imsi, Integer timestamp, Integer type, Integer reason, Boolean isUsed, String mcc, String mnc, Boolean plmnbinExist, Boolean ratebinExist, Boolean fplmnbinExist, String vimei, String plmnref, String rateref, String fplmnref, Integer priority, Integer termOfValidity, List<String> uasbleMcc, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.imsi = imsi;
    this.timestamp = timestamp;
    this.type = type;
    this.reason = reason;
    this.isUsed = isUsed;
    this.mcc = mcc;
    this.mnc = mnc;
    this.plmnbinExist = plmnbinExist;
    this.ratebinExist = ratebinExist;
    this.fplmnbinExist = fplmnbinExist;
    this.vimei = vimei;
    this.plmnref = plmnref;
    this.rateref = rateref;
    this.fplmnref = fplmnref;
    this.priority = priority;
    this.termOfValidity = termOfValidity;
    // The list is stored through Internal.immutableCopyOf, so the message's list cannot be changed
    // through this field.
    this.uasbleMcc = Internal.immutableCopyOf("uasbleMcc", uasbleMcc);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.imsi = imsi;
    builder.timestamp = timestamp;
    builder.type = type;
    builder.reason = reason;
    builder.isUsed = isUsed;
    builder.mcc = mcc;
    builder.mnc = mnc;
    builder.plmnbinExist = plmnbinExist;
    builder.ratebinExist = ratebinExist;
    builder.fplmnbinExist = fplmnbinExist;
    builder.vimei = vimei;
    builder.plmnref = plmnref;
    builder.rateref = rateref;
    builder.fplmnref = fplmnref;
    builder.priority = priority;
    builder.termOfValidity = termOfValidity;
    builder.uasbleMcc = Internal.copyOf("uasbleMcc", uasbleMcc);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExtSoftsimItem)) return false;
    ExtSoftsimItem o = (ExtSoftsimItem) other;
    // Unknown fields take part in equality, so two items with the same declared values but
    // different extra bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(imsi, o.imsi)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(type, o.type)
        && Internal.equals(reason, o.reason)
        && Internal.equals(isUsed, o.isUsed)
        && Internal.equals(mcc, o.mcc)
        && Internal.equals(mnc, o.mnc)
        && Internal.equals(plmnbinExist, o.plmnbinExist)
        && Internal.equals(ratebinExist, o.ratebinExist)
        && Internal.equals(fplmnbinExist, o.fplmnbinExist)
        && Internal.equals(vimei, o.vimei)
        && Internal.equals(plmnref, o.plmnref)
        && Internal.equals(rateref, o.rateref)
        && Internal.equals(fplmnref, o.fplmnref)
        && Internal.equals(priority, o.priority)
        && Internal.equals(termOfValidity, o.termOfValidity)
        && uasbleMcc.equals(o.uasbleMcc);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, which is valid because every field is
    // final. The value 0 means not yet computed, so a true hash of 0 is simply recomputed on each
    // call. Fields are folded in a fixed order with a factor of 37, the same order equals compares
    // them.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (imsi != null ? imsi.hashCode() : 0);
      result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      result = result * 37 + (isUsed != null ? isUsed.hashCode() : 0);
      result = result * 37 + (mcc != null ? mcc.hashCode() : 0);
      result = result * 37 + (mnc != null ? mnc.hashCode() : 0);
      result = result * 37 + (plmnbinExist != null ? plmnbinExist.hashCode() : 0);
      result = result * 37 + (ratebinExist != null ? ratebinExist.hashCode() : 0);
      result = result * 37 + (fplmnbinExist != null ? fplmnbinExist.hashCode() : 0);
      result = result * 37 + (vimei != null ? vimei.hashCode() : 0);
      result = result * 37 + (plmnref != null ? plmnref.hashCode() : 0);
      result = result * 37 + (rateref != null ? rateref.hashCode() : 0);
      result = result * 37 + (fplmnref != null ? fplmnref.hashCode() : 0);
      result = result * 37 + (priority != null ? priority.hashCode() : 0);
      result = result * 37 + (termOfValidity != null ? termOfValidity.hashCode() : 0);
      result = result * 37 + uasbleMcc.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and the final replace swaps the first
    // two characters for the class prefix. For example, with only imsi=5 set, ", imsi=5" becomes
    // "ExtSoftsimItem{imsi=5}". Null fields and an empty uasbleMcc are left out.
    StringBuilder builder = new StringBuilder();
    if (imsi != null) builder.append(", imsi=").append(imsi);
    if (timestamp != null) builder.append(", timestamp=").append(timestamp);
    if (type != null) builder.append(", type=").append(type);
    if (reason != null) builder.append(", reason=").append(reason);
    if (isUsed != null) builder.append(", isUsed=").append(isUsed);
    if (mcc != null) builder.append(", mcc=").append(mcc);
    if (mnc != null) builder.append(", mnc=").append(mnc);
    if (plmnbinExist != null) builder.append(", plmnbinExist=").append(plmnbinExist);
    if (ratebinExist != null) builder.append(", ratebinExist=").append(ratebinExist);
    if (fplmnbinExist != null) builder.append(", fplmnbinExist=").append(fplmnbinExist);
    if (vimei != null) builder.append(", vimei=").append(vimei);
    if (plmnref != null) builder.append(", plmnref=").append(plmnref);
    if (rateref != null) builder.append(", rateref=").append(rateref);
    if (fplmnref != null) builder.append(", fplmnref=").append(fplmnref);
    if (priority != null) builder.append(", priority=").append(priority);
    if (termOfValidity != null) builder.append(", termOfValidity=").append(termOfValidity);
    if (!uasbleMcc.isEmpty()) builder.append(", uasbleMcc=").append(uasbleMcc);
    return builder.replace(0, 2, "ExtSoftsimItem{").append('}').toString();
  }

  /**
   * The fields are public and set with no checks; checks happen only in build(). decode fills a
   * fresh Builder the same way.
   */
  public static final class Builder extends Message.Builder<ExtSoftsimItem, Builder> {
    public Long imsi;

    public Integer timestamp;

    public Integer type;

    public Integer reason;

    public Boolean isUsed;

    public String mcc;

    public String mnc;

    public Boolean plmnbinExist;

    public Boolean ratebinExist;

    public Boolean fplmnbinExist;

    public String vimei;

    public String plmnref;

    public String rateref;

    public String fplmnref;

    public Integer priority;

    public Integer termOfValidity;

    public List<String> uasbleMcc;

    public Builder() {
      // The list starts empty and not null, so decode can add tag-17 values to it directly and
      // build() never passes null to the constructor.
      uasbleMcc = Internal.newMutableList();
    }

    public Builder imsi(Long imsi) {
      this.imsi = imsi;
      return this;
    }

    public Builder timestamp(Integer timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder reason(Integer reason) {
      this.reason = reason;
      return this;
    }

    public Builder isUsed(Boolean isUsed) {
      this.isUsed = isUsed;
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

    public Builder plmnbinExist(Boolean plmnbinExist) {
      this.plmnbinExist = plmnbinExist;
      return this;
    }

    public Builder ratebinExist(Boolean ratebinExist) {
      this.ratebinExist = ratebinExist;
      return this;
    }

    public Builder fplmnbinExist(Boolean fplmnbinExist) {
      this.fplmnbinExist = fplmnbinExist;
      return this;
    }

    public Builder vimei(String vimei) {
      this.vimei = vimei;
      return this;
    }

    public Builder plmnref(String plmnref) {
      this.plmnref = plmnref;
      return this;
    }

    public Builder rateref(String rateref) {
      this.rateref = rateref;
      return this;
    }

    public Builder fplmnref(String fplmnref) {
      this.fplmnref = fplmnref;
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
     * Internal.checkElementsNotNull rejects null elements. The caller's list object is kept as
     * given, so changes made to it before build() show up in the built message.
     */
    public Builder uasbleMcc(List<String> uasbleMcc) {
      Internal.checkElementsNotNull(uasbleMcc);
      this.uasbleMcc = uasbleMcc;
      return this;
    }

    @Override
    public ExtSoftsimItem build() {
      // imsi, timestamp, type, reason and isUsed must be non-null. Internal.missingRequiredFields
      // builds an exception that names every null one among the pairs, for example "imsi" and
      // "isUsed" if both are unset, and build throws it. Because decode ends in build(), bytes
      // that lack any of these tags fail to parse.
      if (imsi == null
          || timestamp == null
          || type == null
          || reason == null
          || isUsed == null) {
        throw Internal.missingRequiredFields(imsi, "imsi",
            timestamp, "timestamp",
            type, "type",
            reason, "reason",
            isUsed, "isUsed");
      }
      return new ExtSoftsimItem(imsi, timestamp, type, reason, isUsed, mcc, mnc, plmnbinExist, ratebinExist, fplmnbinExist, vimei, plmnref, rateref, fplmnref, priority, termOfValidity, uasbleMcc, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED is the wire type this message uses when it is nested in a parent, as a length
   * prefix followed by its bytes.
   */
  private static final class ProtoAdapter_ExtSoftsimItem extends ProtoAdapter<ExtSoftsimItem> {
    ProtoAdapter_ExtSoftsimItem() {
      super(FieldEncoding.LENGTH_DELIMITED, ExtSoftsimItem.class);
    }

    @Override
    public int encodedSize(ExtSoftsimItem value) {
      // The result must equal the exact byte count that encode writes, because a parent uses it
      // for the length prefix. Tags 1 to 15 take a one-byte key and tags 16 and 17 take two. For
      // example, imsi=5 costs 2 bytes (key 0x08 plus one varint byte), while termOfValidity=5
      // costs 3.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.imsi)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.timestamp)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.type)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.reason)
          + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.isUsed)
          + (value.mcc != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.mcc) : 0)
          + (value.mnc != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.mnc) : 0)
          + (value.plmnbinExist != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, value.plmnbinExist) : 0)
          + (value.ratebinExist != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.ratebinExist) : 0)
          + (value.fplmnbinExist != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.fplmnbinExist) : 0)
          + (value.vimei != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.vimei) : 0)
          + (value.plmnref != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.plmnref) : 0)
          + (value.rateref != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.rateref) : 0)
          + (value.fplmnref != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.fplmnref) : 0)
          + (value.priority != null ? ProtoAdapter.UINT32.encodedSizeWithTag(15, value.priority) : 0)
          + (value.termOfValidity != null ? ProtoAdapter.UINT32.encodedSizeWithTag(16, value.termOfValidity) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(17, value.uasbleMcc)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExtSoftsimItem value) throws IOException {
      // Known fields are written in tag order and unknown bytes go last. If unknown tags were
      // mixed in among known ones in the input, the re-encoded bytes can be ordered differently
      // from it.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.imsi);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.timestamp);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.type);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.reason);
      ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.isUsed);
      if (value.mcc != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.mcc);
      if (value.mnc != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.mnc);
      if (value.plmnbinExist != null) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.plmnbinExist);
      if (value.ratebinExist != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.ratebinExist);
      if (value.fplmnbinExist != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.fplmnbinExist);
      if (value.vimei != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.vimei);
      if (value.plmnref != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.plmnref);
      if (value.rateref != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.rateref);
      if (value.fplmnref != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.fplmnref);
      if (value.priority != null) ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.priority);
      if (value.termOfValidity != null) ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.termOfValidity);
      // This writes one tag-17 record per element, in list order. An empty list writes nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 17, value.uasbleMcc);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExtSoftsimItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must go back to endMessage so the reader returns to the enclosing
      // message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a singular tag repeats, the setter
      // overwrites it, so the last value wins: two tag-1 records keep the second imsi.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.imsi(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.timestamp(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.reason(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.isUsed(ProtoAdapter.BOOL.decode(reader)); break;
          case 6: builder.mcc(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.mnc(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.plmnbinExist(ProtoAdapter.BOOL.decode(reader)); break;
          case 9: builder.ratebinExist(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.fplmnbinExist(ProtoAdapter.BOOL.decode(reader)); break;
          case 11: builder.vimei(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.plmnref(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.rateref(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.fplmnref(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.priority(ProtoAdapter.UINT32.decode(reader)); break;
          case 16: builder.termOfValidity(ProtoAdapter.UINT32.decode(reader)); break;
          // Each tag-17 record appends one element, so the list keeps the order of the wire.
          case 17: builder.uasbleMcc.add(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For an undeclared tag, the wire type is peeked first so the matching raw adapter can
            // consume exactly that field. The value is stored so encode writes it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ExtSoftsimItem redact(ExtSoftsimItem value) {
      // Only unknown fields are dropped. No declared field is marked for redaction, so all known
      // values, including imsi and vimei, stay in the result.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
