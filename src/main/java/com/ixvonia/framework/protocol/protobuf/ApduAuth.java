/*
 * Defines a Wire protobuf message for an APDU authentication request. It holds two required
 * fields, imsi as a uint64 and data as raw bytes, plus four optional numeric fields, and keeps any
 * unrecognised tags as bytes. Callers fill a Builder, whose build() checks the two required
 * fields, and the shared ADAPTER turns instances into protobuf bytes and back. decode feeds each
 * tag into a fresh Builder and ends with the same build() check, so a payload without tag 1 or tag
 * 2 fails to decode instead of giving a partial message.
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
 * An APDU authentication request, carried by AssReq (tag 9).
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * data is taken as the raw APDU bytes; seedflowsiz is a uint64 flow size.
 */
public final class ApduAuth extends Message<ApduAuth, ApduAuth.Builder> {
  /**
   * This is the single codec shared by every instance and handed to Message's constructor. It
   * declares LENGTH_DELIMITED, which is how an ApduAuth is written when it is nested as a field
   * inside another message.
   */
  public static final ProtoAdapter<ApduAuth> ADAPTER = new ProtoAdapter_ApduAuth();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are never applied by this class. An optional field that was not set
   * stays null and is left off the wire, so a receiver can tell a missing value from an explicit
   * 0.
   */
  public static final Long DEFAULT_IMSI = 0L;

  /**
   * A uint64 is held in a signed Long, so a wire value of 2^63 or more reads back as a negative
   * number. The same 64 bits are written again on encode.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      label = WireField.Label.REQUIRED
  )
  public final Long imsi;

  public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REQUIRED
  )
  public final ByteString data;

  public static final Integer DEFAULT_SERIAL = 0;

  /**
   * A uint32 is held in a signed Integer, so wire values above Integer.MAX_VALUE read as negative.
   * For example, 3000000000 reads as -1294967296 and encodes back to the same varint.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer serial;

  public static final Integer DEFAULT_FILEID = 0;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer fileID;

  public static final Long DEFAULT_SEEDFLOWSIZ = 0L;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64"
  )
  public final Long seedflowsiz;

  public static final Integer DEFAULT_AUTHTYPE = 0;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer authType;

  /**
   * This constructor starts with no unknown fields. Neither constructor checks that imsi and data
   * are set; only Builder.build does that.
   */
  public ApduAuth(Long imsi, ByteString data, Integer serial, Integer fileID, Long seedflowsiz, Integer authType) {
    this(imsi, data, serial, fileID, seedflowsiz, authType, ByteString.EMPTY);
  }

  public ApduAuth(Long imsi, ByteString data, Integer serial, Integer fileID, Long seedflowsiz, Integer authType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.imsi = imsi;
    this.data = data;
    this.serial = serial;
    this.fileID = fileID;
    this.seedflowsiz = seedflowsiz;
    this.authType = authType;
  }

  /**
   * Copies every named field and the unknown-field bytes, so changing one field and rebuilding
   * still carries forward tags this class does not know.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.imsi = imsi;
    builder.data = data;
    builder.serial = serial;
    builder.fileID = fileID;
    builder.seedflowsiz = seedflowsiz;
    builder.authType = authType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields count toward equality, so two requests with the same named fields but different
   * extra tags are unequal. Internal.equals treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ApduAuth)) return false;
    ApduAuth o = (ApduAuth) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(imsi, o.imsi)
        && Internal.equals(data, o.data)
        && Internal.equals(serial, o.serial)
        && Internal.equals(fileID, o.fileID)
        && Internal.equals(seedflowsiz, o.seedflowsiz)
        && Internal.equals(authType, o.authType);
  }

  /**
   * The result is cached in Message's hashCode field, which works because every field is final. A
   * cached value of 0 means the hash has not been computed, so a message whose hash really is 0 is
   * recomputed on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (imsi != null ? imsi.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (serial != null ? serial.hashCode() : 0);
      result = result * 37 + (fileID != null ? fileID.hashCode() : 0);
      result = result * 37 + (seedflowsiz != null ? seedflowsiz.hashCode() : 0);
      result = result * 37 + (authType != null ? authType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each set field is appended with a leading ", ". replace(0, 2, ...) then swaps the first
    // separator for the class prefix. If no field is set, the builder is empty, replace clamps its
    // end to length 0, and the result is "ApduAuth{}".
    StringBuilder builder = new StringBuilder();
    if (imsi != null) builder.append(", imsi=").append(imsi);
    if (data != null) builder.append(", data=").append(data);
    if (serial != null) builder.append(", serial=").append(serial);
    if (fileID != null) builder.append(", fileID=").append(fileID);
    if (seedflowsiz != null) builder.append(", seedflowsiz=").append(seedflowsiz);
    if (authType != null) builder.append(", authType=").append(authType);
    return builder.replace(0, 2, "ApduAuth{").append('}').toString();
  }

  /**
   * The Builder's fields are public and can be assigned directly without the setters. build()
   * still checks only imsi and data.
   */
  public static final class Builder extends Message.Builder<ApduAuth, Builder> {
    public Long imsi;

    public ByteString data;

    public Integer serial;

    public Integer fileID;

    public Long seedflowsiz;

    public Integer authType;

    public Builder() {
    }

    public Builder imsi(Long imsi) {
      this.imsi = imsi;
      return this;
    }

    public Builder data(ByteString data) {
      this.data = data;
      return this;
    }

    public Builder serial(Integer serial) {
      this.serial = serial;
      return this;
    }

    public Builder fileID(Integer fileID) {
      this.fileID = fileID;
      return this;
    }

    public Builder seedflowsiz(Long seedflowsiz) {
      this.seedflowsiz = seedflowsiz;
      return this;
    }

    public Builder authType(Integer authType) {
      this.authType = authType;
      return this;
    }

    /**
     * The exception from Internal.missingRequiredFields names whichever of imsi and data are null.
     * decode reaches this same check, so it is also thrown for a payload that lacks tag 1 or tag
     * 2.
     */
    @Override
    public ApduAuth build() {
      if (imsi == null
          || data == null) {
        throw Internal.missingRequiredFields(imsi, "imsi",
            data, "data");
      }
      return new ApduAuth(imsi, data, serial, fileID, seedflowsiz, authType, super.buildUnknownFields());
    }
  }

  /**
   * Wire calls encodedSize before encode to write the length prefix, so the two methods must agree
   * byte for byte.
   */
  private static final class ProtoAdapter_ApduAuth extends ProtoAdapter<ApduAuth> {
    ProtoAdapter_ApduAuth() {
      super(FieldEncoding.LENGTH_DELIMITED, ApduAuth.class);
    }

    @Override
    public int encodedSize(ApduAuth value) {
      // Example with imsi 5, data of 3 bytes and nothing else. Tag 1 costs a 1-byte key plus a
      // 1-byte varint. Tag 2 costs a 1-byte key, a 1-byte length and 3 data bytes. The total is 7.
      return ProtoAdapter.UINT64.encodedSizeWithTag(1, value.imsi)
          + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.data)
          + (value.serial != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.serial) : 0)
          + (value.fileID != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.fileID) : 0)
          + (value.seedflowsiz != null ? ProtoAdapter.UINT64.encodedSizeWithTag(5, value.seedflowsiz) : 0)
          + (value.authType != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.authType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ApduAuth value) throws IOException {
      // Required fields are written without a null check because Builder.build has already ensured
      // them. Unknown fields are written last, after all known tags.
      ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.imsi);
      ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.data);
      if (value.serial != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.serial);
      if (value.fileID != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.fileID);
      if (value.seedflowsiz != null) ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.seedflowsiz);
      if (value.authType != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.authType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ApduAuth decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. When a tag repeats, the later value
      // overwrites the earlier one: tag 3 read as 5 and then 7 leaves serial at 7.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.imsi(ProtoAdapter.UINT64.decode(reader)); break;
          case 2: builder.data(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.serial(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.fileID(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.seedflowsiz(ProtoAdapter.UINT64.decode(reader)); break;
          case 6: builder.authType(ProtoAdapter.UINT32.decode(reader)); break;
          // Any tag not listed above is stored raw with its own wire type, so newBuilder and
          // encode keep it.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * No field is marked as redacted, so redaction only drops unknown fields. imsi and data stay,
     * which is why the build() call here still passes.
     */
    @Override
    public ApduAuth redact(ApduAuth value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
