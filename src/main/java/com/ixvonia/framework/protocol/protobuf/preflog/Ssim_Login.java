/*
 * Models a login record of ten optional fields with tags 1 to 10 on the Wire runtime. Its fields
 * are Comm_head, Mobile_net and Position nested messages, two int32 times, three uint32 values, a
 * string and a boolean. Callers fill the Builder and call build, which freezes the values with any
 * retained unknown bytes. The adapter encodes non-null fields in tag order and then those bytes,
 * and it decodes by tag while keeping unrecognised tags so that re-encoding preserves them.
 * newBuilder, equals, hashCode, toString and the adapter each list all ten fields, so a new field
 * has to be added to every one of them.
 */
package com.ixvonia.framework.protocol.protobuf.preflog;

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
 * Seed SIM login record, carried by Ter_perf_log (tag 13).
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * Times are int32 as in Comm_head and One_key_switch_card_event. head, net and pos resolve to the
 * Comm_head, Mobile_net and Position overloads.
 */
public final class Ssim_Login extends Message<Ssim_Login, Ssim_Login.Builder> {
  public static final ProtoAdapter<Ssim_Login> ADAPTER = new ProtoAdapter_Ssim_Login();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Comm_head#ADAPTER"
  )
  public final Comm_head head;

  /**
   * Not applied anywhere here: a missing loginReqTime decodes as null, and the caller must treat
   * that as 0 if it needs to.
   */
  public static final Integer DEFAULT_LOGINREQTIME = 0;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer loginReqTime;

  public static final Integer DEFAULT_LOGINRESTIME = 0;

  /**
   * Signed int32: a negative time is encoded sign-extended to ten value bytes.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer loginResTime;

  public static final Integer DEFAULT_LOGINSN = 0;

  /**
   * loginSN, loginResult and reloginReason use UINT32, so values above 2147483647 sit in the
   * Integer as negatives; for example, 3000000000 reads as -1294967296.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer loginSN;

  public static final Integer DEFAULT_LOGINRESULT = 0;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer loginResult;

  /**
   * An absent sessionId decodes as null, while one sent with zero length decodes as an empty
   * String, so the two cases stay distinguishable.
   */
  public static final String DEFAULT_SESSIONID = "";

  /**
   * STRING writes UTF-8 bytes after a length varint, so the encoded size depends on the byte
   * count, not the char count.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sessionId;

  @WireField(
      tag = 7,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Mobile_net#ADAPTER"
  )
  public final Mobile_net net;

  @WireField(
      tag = 8,
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Position#ADAPTER"
  )
  public final Position pos;

  /**
   * BOOL is a one-byte varint, and an explicit false is still encoded because encode only skips
   * null.
   */
  public static final Boolean DEFAULT_ISRELOGIN = false;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isRelogin;

  public static final Integer DEFAULT_RELOGINREASON = 0;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer reloginReason;

  /**
   * Convenience form that starts with no unknown bytes.
   */
  public Ssim_Login(Comm_head head, Integer loginReqTime, Integer loginResTime, Integer loginSN, Integer loginResult, String sessionId, Mobile_net net, Position pos, Boolean isRelogin, Integer reloginReason) {
    this(head, loginReqTime, loginResTime, loginSN, loginResult, sessionId, net, pos, isRelogin, reloginReason, ByteString.EMPTY);
  }

  /**
   * Takes every value as given without checks; the nested messages are held by reference, not
   * copied.
   */
  public Ssim_Login(Comm_head head, Integer loginReqTime, Integer loginResTime, Integer loginSN, Integer loginResult, String sessionId, Mobile_net net, Position pos, Boolean isRelogin, Integer reloginReason, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.head = head;
    this.loginReqTime = loginReqTime;
    this.loginResTime = loginResTime;
    this.loginSN = loginSN;
    this.loginResult = loginResult;
    this.sessionId = sessionId;
    this.net = net;
    this.pos = pos;
    this.isRelogin = isRelogin;
    this.reloginReason = reloginReason;
  }

  @Override
  public Builder newBuilder() {
    // Seeds the builder with every field and the unknown bytes, so a caller can change one field
    // and rebuild without losing the rest.
    Builder builder = new Builder();
    builder.head = head;
    builder.loginReqTime = loginReqTime;
    builder.loginResTime = loginResTime;
    builder.loginSN = loginSN;
    builder.loginResult = loginResult;
    builder.sessionId = sessionId;
    builder.net = net;
    builder.pos = pos;
    builder.isRelogin = isRelogin;
    builder.reloginReason = reloginReason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Ssim_Login)) return false;
    Ssim_Login o = (Ssim_Login) other;
    // Unknown bytes are compared first, then each field null-safely with Internal.equals; all ten
    // fields and the unknown bytes must match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(head, o.head)
        && Internal.equals(loginReqTime, o.loginReqTime)
        && Internal.equals(loginResTime, o.loginResTime)
        && Internal.equals(loginSN, o.loginSN)
        && Internal.equals(loginResult, o.loginResult)
        && Internal.equals(sessionId, o.sessionId)
        && Internal.equals(net, o.net)
        && Internal.equals(pos, o.pos)
        && Internal.equals(isRelogin, o.isRelogin)
        && Internal.equals(reloginReason, o.reloginReason);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 standing for not yet computed, so a hash that
    // really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Folds fields in declaration order as result*37+hash, with null contributing 0. For
      // example, with unknown-field hash u and only isRelogin=true set, the result is
      // (u*37^9+1231)*37, where 1231 is Boolean.TRUE's hash.
      result = result * 37 + (head != null ? head.hashCode() : 0);
      result = result * 37 + (loginReqTime != null ? loginReqTime.hashCode() : 0);
      result = result * 37 + (loginResTime != null ? loginResTime.hashCode() : 0);
      result = result * 37 + (loginSN != null ? loginSN.hashCode() : 0);
      result = result * 37 + (loginResult != null ? loginResult.hashCode() : 0);
      result = result * 37 + (sessionId != null ? sessionId.hashCode() : 0);
      result = result * 37 + (net != null ? net.hashCode() : 0);
      result = result * 37 + (pos != null ? pos.hashCode() : 0);
      result = result * 37 + (isRelogin != null ? isRelogin.hashCode() : 0);
      result = result * 37 + (reloginReason != null ? reloginReason.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (head != null) builder.append(", head=").append(head);
    if (loginReqTime != null) builder.append(", loginReqTime=").append(loginReqTime);
    if (loginResTime != null) builder.append(", loginResTime=").append(loginResTime);
    if (loginSN != null) builder.append(", loginSN=").append(loginSN);
    if (loginResult != null) builder.append(", loginResult=").append(loginResult);
    // sessionId is printed verbatim, so the text shows the full value.
    if (sessionId != null) builder.append(", sessionId=").append(sessionId);
    if (net != null) builder.append(", net=").append(net);
    if (pos != null) builder.append(", pos=").append(pos);
    if (isRelogin != null) builder.append(", isRelogin=").append(isRelogin);
    if (reloginReason != null) builder.append(", reloginReason=").append(reloginReason);
    // The leading ", " of the first field becomes the Ssim_Login{ prefix; with no field set, the
    // prefix is just inserted.
    return builder.replace(0, 2, "Ssim_Login{").append('}').toString();
  }

  /**
   * Holds values until build. Fields are public, setters chain, and nothing is validated, so any
   * field can be left null.
   */
  public static final class Builder extends Message.Builder<Ssim_Login, Builder> {
    public Comm_head head;

    public Integer loginReqTime;

    public Integer loginResTime;

    public Integer loginSN;

    public Integer loginResult;

    public String sessionId;

    public Mobile_net net;

    public Position pos;

    public Boolean isRelogin;

    public Integer reloginReason;

    public Builder() {
    }

    public Builder head(Comm_head head) {
      this.head = head;
      return this;
    }

    public Builder loginReqTime(Integer loginReqTime) {
      this.loginReqTime = loginReqTime;
      return this;
    }

    public Builder loginResTime(Integer loginResTime) {
      this.loginResTime = loginResTime;
      return this;
    }

    public Builder loginSN(Integer loginSN) {
      this.loginSN = loginSN;
      return this;
    }

    public Builder loginResult(Integer loginResult) {
      this.loginResult = loginResult;
      return this;
    }

    public Builder sessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public Builder net(Mobile_net net) {
      this.net = net;
      return this;
    }

    public Builder pos(Position pos) {
      this.pos = pos;
      return this;
    }

    public Builder isRelogin(Boolean isRelogin) {
      this.isRelogin = isRelogin;
      return this;
    }

    public Builder reloginReason(Integer reloginReason) {
      this.reloginReason = reloginReason;
      return this;
    }

    @Override
    public Ssim_Login build() {
      // Passes the fields in constructor order, while buildUnknownFields supplies the bytes
      // gathered through addUnknownField or addUnknownFields.
      return new Ssim_Login(head, loginReqTime, loginResTime, loginSN, loginResult, sessionId, net, pos, isRelogin, reloginReason, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Ssim_Login extends ProtoAdapter<Ssim_Login> {
    ProtoAdapter_Ssim_Login() {
      super(FieldEncoding.LENGTH_DELIMITED, Ssim_Login.class);
    }

    @Override
    public int encodedSize(Ssim_Login value) {
      // Must equal what encode writes, since Wire uses it for this record's length prefix when
      // nested. For example, sessionId abc adds 5 bytes (key byte for tag 6, length byte 3 and
      // three data bytes), and isRelogin=true adds 2.
      return (value.head != null ? Comm_head.ADAPTER.encodedSizeWithTag(1, value.head) : 0)
          + (value.loginReqTime != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.loginReqTime) : 0)
          + (value.loginResTime != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.loginResTime) : 0)
          + (value.loginSN != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.loginSN) : 0)
          + (value.loginResult != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.loginResult) : 0)
          + (value.sessionId != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.sessionId) : 0)
          + (value.net != null ? Mobile_net.ADAPTER.encodedSizeWithTag(7, value.net) : 0)
          + (value.pos != null ? Position.ADAPTER.encodedSizeWithTag(8, value.pos) : 0)
          + (value.isRelogin != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.isRelogin) : 0)
          + (value.reloginReason != null ? ProtoAdapter.UINT32.encodedSizeWithTag(10, value.reloginReason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Ssim_Login value) throws IOException {
      // Fields go out in ascending tag order, followed by the retained unknown bytes.
      if (value.head != null) Comm_head.ADAPTER.encodeWithTag(writer, 1, value.head);
      if (value.loginReqTime != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.loginReqTime);
      if (value.loginResTime != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.loginResTime);
      if (value.loginSN != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.loginSN);
      if (value.loginResult != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.loginResult);
      if (value.sessionId != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sessionId);
      if (value.net != null) Mobile_net.ADAPTER.encodeWithTag(writer, 7, value.net);
      if (value.pos != null) Position.ADAPTER.encodeWithTag(writer, 8, value.pos);
      if (value.isRelogin != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.isRelogin);
      if (value.reloginReason != null) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.reloginReason);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Ssim_Login decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The beginMessage token has to be handed back to endMessage, and the loop ends when nextTag
      // reports -1 at the close of this record.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // A repeated tag replaces the earlier value via its setter, so the last occurrence wins,
        // nested messages included.
        switch (tag) {
          case 1: builder.head(Comm_head.ADAPTER.decode(reader)); break;
          case 2: builder.loginReqTime(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.loginResTime(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.loginSN(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.loginResult(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.sessionId(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.net(Mobile_net.ADAPTER.decode(reader)); break;
          case 8: builder.pos(Position.ADAPTER.decode(reader)); break;
          case 9: builder.isRelogin(ProtoAdapter.BOOL.decode(reader)); break;
          case 10: builder.reloginReason(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Any tag outside 1 to 10 is read with the raw adapter for its peeked wire type and
            // stored with that type, so it can be re-encoded exactly.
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
    public Ssim_Login redact(Ssim_Login value) {
      // head, net and pos are redacted by their own adapters; the scalars and sessionId are kept
      // as they are, and unknown bytes are dropped.
      Builder builder = value.newBuilder();
      if (builder.head != null) builder.head = Comm_head.ADAPTER.redact(builder.head);
      if (builder.net != null) builder.net = Mobile_net.ADAPTER.redact(builder.net);
      if (builder.pos != null) builder.pos = Position.ADAPTER.redact(builder.pos);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
