/*
 * Holds one equivalent PLMN record as an immutable Wire protobuf message, with three required
 * fields (tags 1 to 3) and four optional uint64 band masks (tags 4 to 7). Values come in through
 * the Builder, whose build() rejects a missing required field, or through the adapter's decode.
 * Decode fills a Builder tag by tag and then calls the same build(). The adapter's encode and
 * encodedSize write the fields in tag order, followed by any unknown fields carried over from
 * decoding, so a decode and encode round trip keeps tags this message does not know.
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
 * An equivalent PLMN with its type, RATs and bands.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * The uc_* band fields are bit masks; uint64 is chosen so that bands above 32 fit.
 */
public final class EquivalentPlmnInfo extends Message<EquivalentPlmnInfo, EquivalentPlmnInfo.Builder> {
  /**
   * One shared adapter, passed to every instance through super(); Wire uses it to encode, decode
   * and redact this type.
   */
  public static final ProtoAdapter<EquivalentPlmnInfo> ADAPTER = new ProtoAdapter_EquivalentPlmnInfo();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_PLMNTYPE = 0;

  /**
   * A uint32 above 2147483647 is held as a negative Integer, because Java's int is signed.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer plmnType;

  public static final String DEFAULT_PLMN = "";

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String plmn;

  public static final Integer DEFAULT_SUPPORTEDRAT = 0;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer supportedRat;

  public static final Long DEFAULT_UC_3GPP_2GBAND = 0L;

  /**
   * The same signedness applies to uint64, so a mask with bit 63 set reads back as a negative
   * Long. Null means tag 4 was absent, and nothing here puts DEFAULT_UC_3GPP_2GBAND in its place.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uc_3gpp_2gband;

  public static final Long DEFAULT_UC_3GPP_3GBAND = 0L;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uc_3gpp_3gband;

  public static final Long DEFAULT_UC_3GPP_4GBAND = 0L;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uc_3gpp_4gband;

  public static final Long DEFAULT_UC_3GPP2_BAND = 0L;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long uc_3gpp2_band;

  public EquivalentPlmnInfo(Integer plmnType, String plmn, Integer supportedRat, Long uc_3gpp_2gband, Long uc_3gpp_3gband, Long uc_3gpp_4gband, Long uc_3gpp2_band) {
    this(plmnType, plmn, supportedRat, uc_3gpp_2gband, uc_3gpp_3gband, uc_3gpp_4gband, uc_3gpp2_band, ByteString.EMPTY);
  }

  /**
   * Stores the values as given, with no null checks; only Builder.build() enforces the three
   * required fields, so an instance made here directly can hold nulls in them.
   */
  public EquivalentPlmnInfo(Integer plmnType, String plmn, Integer supportedRat, Long uc_3gpp_2gband, Long uc_3gpp_3gband, Long uc_3gpp_4gband, Long uc_3gpp2_band, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.plmnType = plmnType;
    this.plmn = plmn;
    this.supportedRat = supportedRat;
    this.uc_3gpp_2gband = uc_3gpp_2gband;
    this.uc_3gpp_3gband = uc_3gpp_3gband;
    this.uc_3gpp_4gband = uc_3gpp_4gband;
    this.uc_3gpp2_band = uc_3gpp2_band;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so changing one field and rebuilding leaves the
    // rest, unknown tags included, as they were.
    Builder builder = new Builder();
    builder.plmnType = plmnType;
    builder.plmn = plmn;
    builder.supportedRat = supportedRat;
    builder.uc_3gpp_2gband = uc_3gpp_2gband;
    builder.uc_3gpp_3gband = uc_3gpp_3gband;
    builder.uc_3gpp_4gband = uc_3gpp_4gband;
    builder.uc_3gpp2_band = uc_3gpp2_band;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EquivalentPlmnInfo)) return false;
    EquivalentPlmnInfo o = (EquivalentPlmnInfo) other;
    // Unknown fields take part, so two messages with equal known fields but different unknown tags
    // from decoding compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(plmnType, o.plmnType)
        && Internal.equals(plmn, o.plmn)
        && Internal.equals(supportedRat, o.supportedRat)
        && Internal.equals(uc_3gpp_2gband, o.uc_3gpp_2gband)
        && Internal.equals(uc_3gpp_3gband, o.uc_3gpp_3gband)
        && Internal.equals(uc_3gpp_4gband, o.uc_3gpp_4gband)
        && Internal.equals(uc_3gpp2_band, o.uc_3gpp2_band);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field, where 0 means not yet computed, so a hash
    // that really is 0 is worked out again on each call. Fields are folded in declaration order
    // with multiplier 37, and a null counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (plmnType != null ? plmnType.hashCode() : 0);
      result = result * 37 + (plmn != null ? plmn.hashCode() : 0);
      result = result * 37 + (supportedRat != null ? supportedRat.hashCode() : 0);
      result = result * 37 + (uc_3gpp_2gband != null ? uc_3gpp_2gband.hashCode() : 0);
      result = result * 37 + (uc_3gpp_3gband != null ? uc_3gpp_3gband.hashCode() : 0);
      result = result * 37 + (uc_3gpp_4gband != null ? uc_3gpp_4gband.hashCode() : 0);
      result = result * 37 + (uc_3gpp2_band != null ? uc_3gpp2_band.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (plmnType != null) builder.append(", plmnType=").append(plmnType);
    if (plmn != null) builder.append(", plmn=").append(plmn);
    if (supportedRat != null) builder.append(", supportedRat=").append(supportedRat);
    if (uc_3gpp_2gband != null) builder.append(", uc_3gpp_2gband=").append(uc_3gpp_2gband);
    if (uc_3gpp_3gband != null) builder.append(", uc_3gpp_3gband=").append(uc_3gpp_3gband);
    if (uc_3gpp_4gband != null) builder.append(", uc_3gpp_4gband=").append(uc_3gpp_4gband);
    if (uc_3gpp2_band != null) builder.append(", uc_3gpp2_band=").append(uc_3gpp2_band);
    // Each present field was appended with a leading ", ", and replacing the first two characters
    // turns ", plmnType=1, plmn=x" into "EquivalentPlmnInfo{plmnType=1, plmn=x}". With every field
    // null the builder is empty and the result is "EquivalentPlmnInfo{}".
    return builder.replace(0, 2, "EquivalentPlmnInfo{").append('}').toString();
  }

  /**
   * Mutable, chainable collector whose public fields may also be set directly; nothing is checked
   * until build().
   */
  public static final class Builder extends Message.Builder<EquivalentPlmnInfo, Builder> {
    public Integer plmnType;

    public String plmn;

    public Integer supportedRat;

    public Long uc_3gpp_2gband;

    public Long uc_3gpp_3gband;

    public Long uc_3gpp_4gband;

    public Long uc_3gpp2_band;

    public Builder() {
    }

    public Builder plmnType(Integer plmnType) {
      this.plmnType = plmnType;
      return this;
    }

    public Builder plmn(String plmn) {
      this.plmn = plmn;
      return this;
    }

    public Builder supportedRat(Integer supportedRat) {
      this.supportedRat = supportedRat;
      return this;
    }

    public Builder uc_3gpp_2gband(Long uc_3gpp_2gband) {
      this.uc_3gpp_2gband = uc_3gpp_2gband;
      return this;
    }

    public Builder uc_3gpp_3gband(Long uc_3gpp_3gband) {
      this.uc_3gpp_3gband = uc_3gpp_3gband;
      return this;
    }

    public Builder uc_3gpp_4gband(Long uc_3gpp_4gband) {
      this.uc_3gpp_4gband = uc_3gpp_4gband;
      return this;
    }

    public Builder uc_3gpp2_band(Long uc_3gpp2_band) {
      this.uc_3gpp2_band = uc_3gpp2_band;
      return this;
    }

    @Override
    public EquivalentPlmnInfo build() {
      // The required fields are checked only here. missingRequiredFields builds an exception that
      // names each of the three that is null, for example just "plmn" if only plmn was never set.
      if (plmnType == null
          || plmn == null
          || supportedRat == null) {
        throw Internal.missingRequiredFields(plmnType, "plmnType",
            plmn, "plmn",
            supportedRat, "supportedRat");
      }
      // super.buildUnknownFields() hands over the unknown tags gathered by addUnknownField during
      // decode or copied in by newBuilder.
      return new EquivalentPlmnInfo(plmnType, plmn, supportedRat, uc_3gpp_2gband, uc_3gpp_3gband, uc_3gpp_4gband, uc_3gpp2_band, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EquivalentPlmnInfo extends ProtoAdapter<EquivalentPlmnInfo> {
    ProtoAdapter_EquivalentPlmnInfo() {
      // LENGTH_DELIMITED because a message embedded in another one is written as a length-prefixed
      // run of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, EquivalentPlmnInfo.class);
    }

    @Override
    public int encodedSize(EquivalentPlmnInfo value) {
      // Must equal the byte count that encode writes, since a parent message uses it as the length
      // prefix. The null tests mirror those in encode, and unknown fields add their raw length.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.plmnType)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.plmn)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.supportedRat)
          + (value.uc_3gpp_2gband != null ? ProtoAdapter.UINT64.encodedSizeWithTag(4, value.uc_3gpp_2gband) : 0)
          + (value.uc_3gpp_3gband != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.uc_3gpp_3gband) : 0)
          + (value.uc_3gpp_4gband != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.uc_3gpp_4gband) : 0)
          + (value.uc_3gpp2_band != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.uc_3gpp2_band) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EquivalentPlmnInfo value) throws IOException {
      // The required fields are written without a null test, relying on build() having set them.
      // The optional masks are skipped when null, so absent fields take no bytes.
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.plmnType);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.plmn);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.supportedRat);
      if (value.uc_3gpp_2gband != null) ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.uc_3gpp_2gband);
      if (value.uc_3gpp_3gband != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.uc_3gpp_3gband);
      if (value.uc_3gpp_4gband != null) ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.uc_3gpp_4gband);
      if (value.uc_3gpp2_band != null) ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.uc_3gpp2_band);
      // Unknown bytes go last, after tags 1 to 7, in the form they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EquivalentPlmnInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage after the loop, so the reader
      // returns to the bounds of the enclosing message.
      long token = reader.beginMessage();
      // nextTag yields -1 at the end of this message. A tag seen twice calls its setter again, so
      // the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.plmnType(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.plmn(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.supportedRat(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.uc_3gpp_2gband(ProtoAdapter.UINT64.decode(reader)); break;
          case 5: builder.uc_3gpp_3gband(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.uc_3gpp_4gband(ProtoAdapter.UINT64.decode(reader)); break;
          case 7: builder.uc_3gpp2_band(ProtoAdapter.UINT64.decode(reader)); break;
          default: {
            // Unrecognised tags are read in their raw wire form and kept on the builder, so encode
            // can write them back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Bytes that lack tag 1, 2 or 3 fail here in build(), not while they are being read.
      return builder.build();
    }

    @Override
    public EquivalentPlmnInfo redact(EquivalentPlmnInfo value) {
      // No field is marked for redaction, so all known values stay and only the unknown fields are
      // dropped; build() checks the required ones again.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
