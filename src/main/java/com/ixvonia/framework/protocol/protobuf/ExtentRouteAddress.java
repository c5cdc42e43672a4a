/*
 * Holds one message with a required uint32 type, a repeated string address list and an optional
 * string mcc, and converts it to and from protobuf bytes with Wire. Instances are immutable, and
 * changes go through newBuilder. The Builder checks nothing until build, which throws when type is
 * unset. The adapter's decode feeds each tag into a Builder and ends in that same build, so bytes
 * with no tag 1 fail to decode. Unknown tags are kept and written back after the known fields.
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
 * A typed set of route addresses, optionally for one MCC.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 */
public final class ExtentRouteAddress extends Message<ExtentRouteAddress, ExtentRouteAddress.Builder> {
  public static final ProtoAdapter<ExtentRouteAddress> ADAPTER = new ProtoAdapter_ExtentRouteAddress();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_TYPE = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> address;

  public static final String DEFAULT_MCC = "";

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String mcc;

  public ExtentRouteAddress(Integer type, List<String> address, String mcc) {
    this(type, address, mcc, ByteString.EMPTY);
  }

  public ExtentRouteAddress(Integer type, List<String> address, String mcc, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    // Holds an immutable copy, so later edits to the caller's list or to a Builder's list do not
    // reach this message.
    this.address = Internal.immutableCopyOf("address", address);
    this.mcc = mcc;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.address = Internal.copyOf("address", address);
    builder.mcc = mcc;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExtentRouteAddress)) return false;
    ExtentRouteAddress o = (ExtentRouteAddress) other;
    // Unknown fields are compared first, so two messages with the same known fields but different
    // retained unknown bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && address.equals(o.address)
        && Internal.equals(mcc, o.mcc);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a hash
    // that works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + address.hashCode();
      result = result * 37 + (mcc != null ? mcc.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (!address.isEmpty()) builder.append(", address=").append(address);
    if (mcc != null) builder.append(", mcc=").append(mcc);
    // Each present field adds a leading ", ", and replacing the first two characters swaps that
    // separator for the class name. For example, only mcc="460" gives ExtentRouteAddress{mcc=460},
    // and with nothing set the end index is clamped on the empty buffer, giving
    // ExtentRouteAddress{}.
    return builder.replace(0, 2, "ExtentRouteAddress{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ExtentRouteAddress, Builder> {
    public Integer type;

    public List<String> address;

    public String mcc;

    public Builder() {
      address = Internal.newMutableList();
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder address(List<String> address) {
      // Rejects a list holding null elements but stores the list itself, so changes the caller
      // makes to it before build are still seen.
      Internal.checkElementsNotNull(address);
      this.address = address;
      return this;
    }

    public Builder mcc(String mcc) {
      this.mcc = mcc;
      return this;
    }

    @Override
    public ExtentRouteAddress build() {
      if (type == null) {
        throw Internal.missingRequiredFields(type, "type");
      }
      return new ExtentRouteAddress(type, address, mcc, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExtentRouteAddress extends ProtoAdapter<ExtentRouteAddress> {
    ProtoAdapter_ExtentRouteAddress() {
      super(FieldEncoding.LENGTH_DELIMITED, ExtentRouteAddress.class);
    }

    @Override
    public int encodedSize(ExtentRouteAddress value) {
      // Must agree byte for byte with encode. Example: type=5 and address ["a","bc"] give 2 bytes
      // for tag 1 (key plus one-byte varint) and 3 + 4 for the two tag-2 entries, each with its
      // own key and length, 9 bytes in all.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.type)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.address)
          + (value.mcc != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.mcc) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExtentRouteAddress value) throws IOException {
      // type is written without a null check because build requires it; each address entry goes
      // out as a separate tag-2 field.
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.type);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.address);
      if (value.mcc != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mcc);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExtentRouteAddress decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage once nextTag returns -1,
      // closing this message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.type(ProtoAdapter.UINT32.decode(reader)); break;
          // Each tag-2 occurrence appends, so entries keep wire order, while a repeated tag 1 or 3
          // just overwrites and leaves the last value.
          case 2: builder.address.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.mcc(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by their wire encoding and kept, so re-encoding does
            // not lose them.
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
    public ExtentRouteAddress redact(ExtentRouteAddress value) {
      Builder builder = value.newBuilder();
      // No field here is marked for redaction, so only the unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
