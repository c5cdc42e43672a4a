/*
 * Carries a required uint32 result, a list of ExtentRouteAddress entries and an optional msg
 * string. decode fills a Builder tag by tag, build() refuses a missing result, and the constructor
 * freezes the list, while newBuilder() reverses this with a mutable copy for edits. encodedSize
 * and encode walk tags 1, 2 and 3 in the same order under the same conditions and then append any
 * unknown-field bytes, so the computed size equals the written length.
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
 * Answer carrying the extended route addresses.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 */
public final class Get_Route_Resp_Extent extends Message<Get_Route_Resp_Extent, Get_Route_Resp_Extent.Builder> {
  public static final ProtoAdapter<Get_Route_Resp_Extent> ADAPTER = new ProtoAdapter_Get_Route_Resp_Extent();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by build() or decode, so a missing result still makes build() fail.
   */
  public static final Integer DEFAULT_RESULT = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer result;

  @WireField(
      tag = 2,
      adapter = "com.ixvonia.framework.protocol.protobuf.ExtentRouteAddress#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ExtentRouteAddress> extentRouteAddress;

  public static final String DEFAULT_MSG = "";

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  public Get_Route_Resp_Extent(Integer result, List<ExtentRouteAddress> extentRouteAddress, String msg) {
    this(result, extentRouteAddress, msg, ByteString.EMPTY);
  }

  public Get_Route_Resp_Extent(Integer result, List<ExtentRouteAddress> extentRouteAddress, String msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    // Stores an unmodifiable copy, so later changes to the caller's list do not reach this
    // message.
    this.extentRouteAddress = Internal.immutableCopyOf("extentRouteAddress", extentRouteAddress);
    this.msg = msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.result = result;
    // A mutable copy, so adding to the Builder's list leaves this message's list untouched.
    builder.extentRouteAddress = Internal.copyOf("extentRouteAddress", extentRouteAddress);
    builder.msg = msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Get_Route_Resp_Extent)) return false;
    Get_Route_Resp_Extent o = (Get_Route_Resp_Extent) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result)
        && extentRouteAddress.equals(o.extentRouteAddress)
        && Internal.equals(msg, o.msg);
  }

  @Override
  public int hashCode() {
    // hashCode is the field cached by Message, where 0 means not yet computed, so a hash that
    // really works out to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + extentRouteAddress.hashCode();
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (result != null) builder.append(", result=").append(result);
    if (!extentRouteAddress.isEmpty()) builder.append(", extentRouteAddress=").append(extentRouteAddress);
    if (msg != null) builder.append(", msg=").append(msg);
    // replace(0, 2, ...) swaps the leading ", " for the prefix. For example, result=0 and msg="ok"
    // give ", result=0, msg=ok", which then becomes Get_Route_Resp_Extent{result=0, msg=ok}, and
    // with no fields set it yields Get_Route_Resp_Extent{}.
    return builder.replace(0, 2, "Get_Route_Resp_Extent{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Get_Route_Resp_Extent, Builder> {
    public Integer result;

    public List<ExtentRouteAddress> extentRouteAddress;

    public String msg;

    public Builder() {
      // Starts with an empty mutable list so decode can add entries one at a time.
      extentRouteAddress = Internal.newMutableList();
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    public Builder extentRouteAddress(List<ExtentRouteAddress> extentRouteAddress) {
      // Fails on a null list or a null element, and the list is kept as given, not copied, until
      // build().
      Internal.checkElementsNotNull(extentRouteAddress);
      this.extentRouteAddress = extentRouteAddress;
      return this;
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public Get_Route_Resp_Extent build() {
      if (result == null) {
        // Decoding a payload without tag 1 also ends here, so decode throws rather than returning
        // a message with a null result.
        throw Internal.missingRequiredFields(result, "result");
      }
      return new Get_Route_Resp_Extent(result, extentRouteAddress, msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Get_Route_Resp_Extent extends ProtoAdapter<Get_Route_Resp_Extent> {
    ProtoAdapter_Get_Route_Resp_Extent() {
      super(FieldEncoding.LENGTH_DELIMITED, Get_Route_Resp_Extent.class);
    }

    @Override
    public int encodedSize(Get_Route_Resp_Extent value) {
      // For example, result=0 and msg="ok" with no addresses cost 2 bytes for tag 1 (key and
      // varint 0) plus 4 for tag 3 (key, length 2 and two chars), 6 in all, while the empty list
      // adds nothing.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.result)
          + ExtentRouteAddress.ADAPTER.asRepeated().encodedSizeWithTag(2, value.extentRouteAddress)
          + (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Get_Route_Resp_Extent value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.result);
      // Each entry is written as its own tag-2 record, in list order.
      ExtentRouteAddress.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.extentRouteAddress);
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Get_Route_Resp_Extent decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, and a uint32 above 2147483647 comes
          // back negative, for example 4294967295 decodes to -1.
          case 1: builder.result(ProtoAdapter.UINT32.decode(reader)); break;
          // Each tag-2 record appends one decoded entry, so the list keeps wire order.
          case 2: builder.extentRouteAddress.add(ExtentRouteAddress.ADAPTER.decode(reader)); break;
          case 3: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 to 3 are kept with their wire type, so encode writes them back
            // after the known fields.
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
    public Get_Route_Resp_Extent redact(Get_Route_Resp_Extent value) {
      Builder builder = value.newBuilder();
      // Replaces each entry with its own redacted form before the unknown fields are dropped,
      // while result and msg are kept as they are.
      Internal.redactElements(builder.extentRouteAddress, ExtentRouteAddress.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
