/*
 * Models a message of three required scalars (tags 1 to 3) and a repeated PlmnInfo list (tag 4).
 * Values go from the builder into an immutable instance, and build rejects any missing required
 * field. The adapter writes the fields in tag order and then any unrecognised bytes. decode fills
 * a fresh builder and builds it, so input lacking tag 1, 2 or 3 fails to decode. equals and the
 * cached hashCode cover all four fields plus the unknown bytes.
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
 * Server request to update a PLMN list, carried by S2c_detail_msg_all.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 */
public final class S2c_UpdatePlmnListRequest extends Message<S2c_UpdatePlmnListRequest, S2c_UpdatePlmnListRequest.Builder> {
  public static final ProtoAdapter<S2c_UpdatePlmnListRequest> ADAPTER = new ProtoAdapter_S2c_UpdatePlmnListRequest();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_UPDATE_CAUSE = 0;

  /**
   * A uint32 is carried in an Integer, so a wire value above 2147483647 comes back negative; for
   * example, 4294967295 decodes as -1 and re-encodes to the same varint.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer update_cause;

  public static final String DEFAULT_NAME = "";

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  public static final Integer DEFAULT_RULE = 0;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer rule;

  /**
   * Each occurrence of tag 4 on the wire adds one element, and an absent tag leaves the list
   * empty.
   */
  @WireField(
      tag = 4,
      adapter = "com.ixvonia.framework.protocol.protobuf.PlmnInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PlmnInfo> plmn_list;

  public S2c_UpdatePlmnListRequest(Integer update_cause, String name, Integer rule, List<PlmnInfo> plmn_list) {
    this(update_cause, name, rule, plmn_list, ByteString.EMPTY);
  }

  public S2c_UpdatePlmnListRequest(Integer update_cause, String name, Integer rule, List<PlmnInfo> plmn_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.update_cause = update_cause;
    this.name = name;
    this.rule = rule;
    this.plmn_list = Internal.immutableCopyOf("plmn_list", plmn_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.update_cause = update_cause;
    builder.name = name;
    builder.rule = rule;
    builder.plmn_list = Internal.copyOf("plmn_list", plmn_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof S2c_UpdatePlmnListRequest)) return false;
    S2c_UpdatePlmnListRequest o = (S2c_UpdatePlmnListRequest) other;
    // Internal.equals treats two nulls as equal. This matters for instances made through the
    // constructor, which does not reject null scalars.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(update_cause, o.update_cause)
        && Internal.equals(name, o.name)
        && Internal.equals(rule, o.rule)
        && plmn_list.equals(o.plmn_list);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache inherited from Message, and 0 means not yet computed, so a message
    // whose hash works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, counting null as 0. For
      // example, an unknown-field hash of 0 and update_cause 2 give 0*37+2 = 2, and a null name
      // then gives 2*37+0 = 74.
      result = result * 37 + (update_cause != null ? update_cause.hashCode() : 0);
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (rule != null ? rule.hashCode() : 0);
      result = result * 37 + plmn_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (update_cause != null) builder.append(", update_cause=").append(update_cause);
    if (name != null) builder.append(", name=").append(name);
    if (rule != null) builder.append(", rule=").append(rule);
    if (!plmn_list.isEmpty()) builder.append(", plmn_list=").append(plmn_list);
    // Each part starts with ", ", and replace swaps those first two characters for the class name
    // and brace. With update_cause 3 and name "x" the result is
    // S2c_UpdatePlmnListRequest{update_cause=3, name=x}. If nothing is set, the end index is
    // clamped to 0 and the result is S2c_UpdatePlmnListRequest{}.
    return builder.replace(0, 2, "S2c_UpdatePlmnListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<S2c_UpdatePlmnListRequest, Builder> {
    public Integer update_cause;

    public String name;

    public Integer rule;

    public List<PlmnInfo> plmn_list;

    public Builder() {
      // The list starts non-null so decode can add elements to it directly.
      plmn_list = Internal.newMutableList();
    }

    public Builder update_cause(Integer update_cause) {
      this.update_cause = update_cause;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder rule(Integer rule) {
      this.rule = rule;
      return this;
    }

    public Builder plmn_list(List<PlmnInfo> plmn_list) {
      // Only this setter checks its argument, so a list holding a null element is rejected here
      // rather than at encode.
      Internal.checkElementsNotNull(plmn_list);
      this.plmn_list = plmn_list;
      return this;
    }

    @Override
    public S2c_UpdatePlmnListRequest build() {
      // Leaving any of the three null throws, and missingRequiredFields names every one that is
      // missing. plmn_list may stay empty.
      if (update_cause == null
          || name == null
          || rule == null) {
        throw Internal.missingRequiredFields(update_cause, "update_cause",
            name, "name",
            rule, "rule");
      }
      return new S2c_UpdatePlmnListRequest(update_cause, name, rule, plmn_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_S2c_UpdatePlmnListRequest extends ProtoAdapter<S2c_UpdatePlmnListRequest> {
    ProtoAdapter_S2c_UpdatePlmnListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, S2c_UpdatePlmnListRequest.class);
    }

    @Override
    public int encodedSize(S2c_UpdatePlmnListRequest value) {
      // This must match encode field for field, since an enclosing message takes its length prefix
      // from this sum. A null field adds 0.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.update_cause)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + ProtoAdapter.UINT32.encodedSizeWithTag(3, value.rule)
          + PlmnInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.plmn_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, S2c_UpdatePlmnListRequest value) throws IOException {
      // Known fields go out in tag order and the unknown bytes last, so a field decoded under an
      // unlisted tag moves after the known ones on re-encode.
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.update_cause);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.rule);
      PlmnInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.plmn_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public S2c_UpdatePlmnListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.update_cause(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.rule(ProtoAdapter.UINT32.decode(reader)); break;
          // Elements are added straight to the list, one per tag-4 record, bypassing the setter's
          // null check. PlmnInfo.ADAPTER decodes the nested bytes.
          case 4: builder.plmn_list.add(PlmnInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is kept with its wire type so it survives re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build runs after endMessage, so a missing tag 1, 2 or 3 makes decode throw here.
      return builder.build();
    }

    @Override
    public S2c_UpdatePlmnListRequest redact(S2c_UpdatePlmnListRequest value) {
      Builder builder = value.newBuilder();
      // Each PlmnInfo is replaced by its own redacted form, while the three required scalars are
      // kept, so build still succeeds.
      Internal.redactElements(builder.plmn_list, PlmnInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
