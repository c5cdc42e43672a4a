/*
 * Defines the Wire message for a speed-test URL request: a repeated PlmnInfo list plus three
 * required integers. The message is immutable, and it comes with a Builder and a nested
 * ProtoAdapter. Decoding runs through the adapter, which feeds each tag into a fresh Builder and
 * ends with build(), so the required-field check in build() also guards parsing. Encoding writes
 * the known fields in tag order, then the retained unknown bytes. newBuilder() and redact() turn a
 * message back into a Builder, and every path that creates an instance passes through the
 * constructor's list copy.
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
 * Asks for speed-test URLs, carried by AssReq (tag 14).
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 */
public final class SpeedDetectionUrlReq extends Message<SpeedDetectionUrlReq, SpeedDetectionUrlReq.Builder> {
  /**
   * One shared codec instance; the constructor hands it to the Message superclass, which uses it
   * whenever the message is serialised.
   */
  public static final ProtoAdapter<SpeedDetectionUrlReq> ADAPTER = new ProtoAdapter_SpeedDetectionUrlReq();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ixvonia.framework.protocol.protobuf.PlmnInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PlmnInfo> plmn;

  /**
   * Nothing in this class substitutes this value for a missing lac; build() rejects a null lac
   * instead of filling in 0.
   */
  public static final Integer DEFAULT_LAC = 0;

  /**
   * UINT32 is held in a signed Integer, so a wire value above 2147483647 reads back negative, for
   * example 4294967295 becomes -1. A lac of 300 costs 3 bytes: one tag byte and two varint bytes.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer lac;

  public static final Integer DEFAULT_STRENGTH = 0;

  /**
   * INT32 rather than UINT32, so negatives are meaningful; protobuf sign-extends a negative int32
   * to a 10-byte varint, so a strength of -85 costs 11 bytes with its tag.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer strength;

  public static final Integer DEFAULT_SCOPE = 0;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer scope;

  public SpeedDetectionUrlReq(List<PlmnInfo> plmn, Integer lac, Integer strength, Integer scope) {
    this(plmn, lac, strength, scope, ByteString.EMPTY);
  }

  /**
   * The list is copied into an unmodifiable one, so later changes to the caller's list do not
   * reach the message. The scalars are stored as given; only Builder.build() checks them for null.
   */
  public SpeedDetectionUrlReq(List<PlmnInfo> plmn, Integer lac, Integer strength, Integer scope, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.plmn = Internal.immutableCopyOf("plmn", plmn);
    this.lac = lac;
    this.strength = strength;
    this.scope = scope;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.plmn = Internal.copyOf("plmn", plmn);
    builder.lac = lac;
    builder.strength = strength;
    builder.scope = scope;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SpeedDetectionUrlReq)) return false;
    SpeedDetectionUrlReq o = (SpeedDetectionUrlReq) other;
    return unknownFields().equals(o.unknownFields())
        && plmn.equals(o.plmn)
        && Internal.equals(lac, o.lac)
        && Internal.equals(strength, o.strength)
        && Internal.equals(scope, o.scope);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + plmn.hashCode();
      result = result * 37 + (lac != null ? lac.hashCode() : 0);
      result = result * 37 + (strength != null ? strength.hashCode() : 0);
      result = result * 37 + (scope != null ? scope.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!plmn.isEmpty()) builder.append(", plmn=").append(plmn);
    if (lac != null) builder.append(", lac=").append(lac);
    if (strength != null) builder.append(", strength=").append(strength);
    if (scope != null) builder.append(", scope=").append(scope);
    return builder.replace(0, 2, "SpeedDetectionUrlReq{").append('}').toString();
  }

  /**
   * The fields are public, so assigning them directly skips the null-element check the setters
   * make.
   */
  public static final class Builder extends Message.Builder<SpeedDetectionUrlReq, Builder> {
    public List<PlmnInfo> plmn;

    public Integer lac;

    public Integer strength;

    public Integer scope;

    public Builder() {
      plmn = Internal.newMutableList();
    }

    /**
     * The caller's list itself is kept, not a copy, so changes made to it before build() still
     * count; build() makes the frozen copy.
     */
    public Builder plmn(List<PlmnInfo> plmn) {
      Internal.checkElementsNotNull(plmn);
      this.plmn = plmn;
      return this;
    }

    public Builder lac(Integer lac) {
      this.lac = lac;
      return this;
    }

    public Builder strength(Integer strength) {
      this.strength = strength;
      return this;
    }

    public Builder scope(Integer scope) {
      this.scope = scope;
      return this;
    }

    @Override
    public SpeedDetectionUrlReq build() {
      if (lac == null
          || strength == null
          || scope == null) {
        throw Internal.missingRequiredFields(lac, "lac",
            strength, "strength",
            scope, "scope");
      }
      return new SpeedDetectionUrlReq(plmn, lac, strength, scope, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SpeedDetectionUrlReq extends ProtoAdapter<SpeedDetectionUrlReq> {
    ProtoAdapter_SpeedDetectionUrlReq() {
      super(FieldEncoding.LENGTH_DELIMITED, SpeedDetectionUrlReq.class);
    }

    @Override
    public int encodedSize(SpeedDetectionUrlReq value) {
      // Must match what encode() writes, because an enclosing message uses this size as the length
      // prefix. Example: an empty plmn, lac 300 (3 bytes), strength 1 (2 bytes) and scope 0 (2
      // bytes, written despite being zero) give 7.
      return PlmnInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.plmn)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.lac)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.strength)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.scope)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SpeedDetectionUrlReq value) throws IOException {
      // Each PlmnInfo goes out as its own length-delimited tag-1 record. The unknown bytes follow
      // all known fields, so their position may differ from the order they arrived in.
      PlmnInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.plmn);
      ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.lac);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.strength);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.scope);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SpeedDetectionUrlReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage() is handed back to endMessage() so the reader returns to the
      // enclosing message's bounds; nextTag() returns -1 at the end of this body.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 occurrence appends one element, keeping wire order; for tags 2 to 4, a
          // repeated occurrence overwrites, so the last value wins.
          case 1: builder.plmn.add(PlmnInfo.ADAPTER.decode(reader)); break;
          case 2: builder.lac(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.strength(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.scope(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by their wire type and kept, so fields this class
            // does not declare survive a re-encode.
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
    public SpeedDetectionUrlReq redact(SpeedDetectionUrlReq value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.plmn, PlmnInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
