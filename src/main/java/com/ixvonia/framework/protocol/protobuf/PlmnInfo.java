/*
 * Models one message with a required string plmn and three optional integers: rat, rssi and band.
 * Values are set on the Builder, and build refuses to proceed without plmn. The adapter writes
 * tags 1 to 4 in order, skipping null optionals, and then appends any unknown bytes. Decode fills
 * a Builder by tag and keeps unrecognised tags as raw bytes, so they survive a round trip.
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
 * A PLMN with its radio access type, signal and band.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 */
public final class PlmnInfo extends Message<PlmnInfo, PlmnInfo.Builder> {
  public static final ProtoAdapter<PlmnInfo> ADAPTER = new ProtoAdapter_PlmnInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Decode never fills in these defaults. An absent field stays null.
   */
  public static final String DEFAULT_PLMN = "";

  /**
   * Required: build throws when it is null, and encodedSize and encode always include it.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String plmn;

  public static final Integer DEFAULT_RAT = 0;

  /**
   * UINT32 is decoded into a Java int, so wire values above Integer.MAX_VALUE come back negative.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer rat;

  public static final Integer DEFAULT_RSSI = 0;

  /**
   * INT32 writes negative values as 10-byte varints, so rssi -70 takes 11 bytes with its tag.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rssi;

  public static final Integer DEFAULT_BAND = 0;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer band;

  /**
   * Neither constructor checks plmn. Only Builder.build enforces the required field.
   */
  public PlmnInfo(String plmn, Integer rat, Integer rssi, Integer band) {
    this(plmn, rat, rssi, band, ByteString.EMPTY);
  }

  public PlmnInfo(String plmn, Integer rat, Integer rssi, Integer band, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.plmn = plmn;
    this.rat = rat;
    this.rssi = rssi;
    this.band = band;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.plmn = plmn;
    builder.rat = rat;
    builder.rssi = rssi;
    builder.band = band;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Internal.equals treats two nulls as equal, so absent optionals match.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PlmnInfo)) return false;
    PlmnInfo o = (PlmnInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(plmn, o.plmn)
        && Internal.equals(rat, o.rat)
        && Internal.equals(rssi, o.rssi)
        && Internal.equals(band, o.band);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A null
    // field adds 0 before the next multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (plmn != null ? plmn.hashCode() : 0);
      result = result * 37 + (rat != null ? rat.hashCode() : 0);
      result = result * 37 + (rssi != null ? rssi.hashCode() : 0);
      result = result * 37 + (band != null ? band.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (plmn != null) builder.append(", plmn=").append(plmn);
    if (rat != null) builder.append(", rat=").append(rat);
    if (rssi != null) builder.append(", rssi=").append(rssi);
    if (band != null) builder.append(", band=").append(band);
    // Each present field adds a leading ", ", and replace swaps the first one for the type prefix.
    // For example, plmn x with rat 3 prints PlmnInfo{plmn=x, rat=3}, and with every field null it
    // prints PlmnInfo{}.
    return builder.replace(0, 2, "PlmnInfo{").append('}').toString();
  }

  /**
   * The setters return this so calls can be chained. No value is checked until build.
   */
  public static final class Builder extends Message.Builder<PlmnInfo, Builder> {
    public String plmn;

    public Integer rat;

    public Integer rssi;

    public Integer band;

    public Builder() {
    }

    public Builder plmn(String plmn) {
      this.plmn = plmn;
      return this;
    }

    public Builder rat(Integer rat) {
      this.rat = rat;
      return this;
    }

    public Builder rssi(Integer rssi) {
      this.rssi = rssi;
      return this;
    }

    public Builder band(Integer band) {
      this.band = band;
      return this;
    }

    @Override
    public PlmnInfo build() {
      // Internal.missingRequiredFields builds the exception thrown for the missing plmn.
      if (plmn == null) {
        throw Internal.missingRequiredFields(plmn, "plmn");
      }
      return new PlmnInfo(plmn, rat, rssi, band, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PlmnInfo extends ProtoAdapter<PlmnInfo> {
    ProtoAdapter_PlmnInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PlmnInfo.class);
    }

    @Override
    public int encodedSize(PlmnInfo value) {
      // For example, plmn "ab" and rat 3 give 0x0A, 0x02 and two bytes (4), plus 0x10 0x03 (2),
      // for a total of 6.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.plmn)
          + (value.rat != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.rat) : 0)
          + (value.rssi != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.rssi) : 0)
          + (value.band != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.band) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PlmnInfo value) throws IOException {
      // Fields are written in ascending tag order, and the unknown bytes are appended after them.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.plmn);
      if (value.rat != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.rat);
      if (value.rssi != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rssi);
      if (value.band != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.band);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PlmnInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A tag that repeats overwrites the earlier value, because each setter replaces it, so the
      // last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.plmn(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.rat(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.rssi(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.band(ProtoAdapter.UINT32.decode(reader)); break;
          // Tags other than 1 to 4 are kept as raw bytes, with their tag and wire encoding, for
          // re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A body that lacks tag 1 makes build throw here instead of returning a message.
      return builder.build();
    }

    @Override
    public PlmnInfo redact(PlmnInfo value) {
      // Keeps all four declared fields and drops only the unknown bytes.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
