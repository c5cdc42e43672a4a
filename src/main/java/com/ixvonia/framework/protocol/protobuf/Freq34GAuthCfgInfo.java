/*
 * Holds ten required 32-bit integer settings as an immutable protobuf message built on the Wire
 * library, along with any unrecognised fields met while decoding. Instances come from the Builder,
 * whose build() rejects any unset field, or from ADAPTER, which reads tags 1 to 10 into a Builder
 * and then calls build(). ADAPTER also computes the encoded size and writes the fields in tag
 * order, followed by the saved unknown bytes, so a decode-then-encode round trip keeps data this
 * class does not recognise. newBuilder() copies a message back into a Builder so changed copies
 * can be made.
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

public final class Freq34GAuthCfgInfo extends Message<Freq34GAuthCfgInfo, Freq34GAuthCfgInfo.Builder> {
  /**
   * ADAPTER is a static field set when the class is initialised, so each constructor can pass it
   * to the Message superclass, which uses it to serialise the instance.
   */
  public static final ProtoAdapter<Freq34GAuthCfgInfo> ADAPTER = new ProtoAdapter_Freq34GAuthCfgInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values are all zero, but build() does not substitute them for unset fields: those
   * stay null and fail the required check.
   */
  public static final Integer DEFAULT_FREQ_SWITCH_IS_ENABLE = 0;

  public static final Integer DEFAULT_DURATION = 0;

  public static final Integer DEFAULT_LOCK_L = 0;

  public static final Integer DEFAULT_SIGNAL_THRESHOLD_L = 0;

  public static final Integer DEFAULT_LOCK_W = 0;

  public static final Integer DEFAULT_SIGNAL_THRESHOLD_W = 0;

  public static final Integer DEFAULT_CNT_THRESHOLD_L2W = 0;

  public static final Integer DEFAULT_CNT_THRESHOLD_L2W_FAIL = 0;

  public static final Integer DEFAULT_CNT_THRESHOLD_W2L = 0;

  public static final Integer DEFAULT_CNT_THRESHOLD_W2L_FAIL = 0;

  /**
   * Each field is REQUIRED and has its own tag. The tag, not the field order, is what appears on
   * the wire, so changing a tag makes existing encoded data decode into different fields.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final Integer freq_switch_is_enable;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final Integer duration;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 3
  )
  public final Integer lock_l;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 4
  )
  public final Integer signal_threshold_l;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 5
  )
  public final Integer lock_w;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 6
  )
  public final Integer signal_threshold_w;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 7
  )
  public final Integer cnt_threshold_l2w;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 8
  )
  public final Integer cnt_threshold_l2w_fail;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 9
  )
  public final Integer cnt_threshold_w2l;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 10
  )
  public final Integer cnt_threshold_w2l_fail;

  /**
   * Passes empty unknown fields, which suits messages built locally rather than decoded.
   */
  public Freq34GAuthCfgInfo(Integer freq_switch_is_enable, Integer duration, Integer lock_l, Integer signal_threshold_l, Integer lock_w, Integer signal_threshold_w, Integer cnt_threshold_l2w, Integer cnt_threshold_l2w_fail, Integer cnt_threshold_w2l, Integer cnt_threshold_w2l_fail) {
    this(freq_switch_is_enable, duration, lock_l, signal_threshold_l, lock_w, signal_threshold_w, cnt_threshold_l2w, cnt_threshold_l2w_fail, cnt_threshold_w2l, cnt_threshold_w2l_fail, ByteString.EMPTY);
  }

  /**
   * Stores the values as given, because the required-field check lives in Builder.build(). Callers
   * using this constructor directly must pass non-null values, since equals and hashCode
   * dereference every field.
   */
  public Freq34GAuthCfgInfo(Integer freq_switch_is_enable, Integer duration, Integer lock_l, Integer signal_threshold_l, Integer lock_w, Integer signal_threshold_w, Integer cnt_threshold_l2w, Integer cnt_threshold_l2w_fail, Integer cnt_threshold_w2l, Integer cnt_threshold_w2l_fail, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.freq_switch_is_enable = freq_switch_is_enable;
    this.duration = duration;
    this.lock_l = lock_l;
    this.signal_threshold_l = signal_threshold_l;
    this.lock_w = lock_w;
    this.signal_threshold_w = signal_threshold_w;
    this.cnt_threshold_l2w = cnt_threshold_l2w;
    this.cnt_threshold_l2w_fail = cnt_threshold_l2w_fail;
    this.cnt_threshold_w2l = cnt_threshold_w2l;
    this.cnt_threshold_w2l_fail = cnt_threshold_w2l_fail;
  }

  /**
   * Copies every field and the unknown bytes, so msg.newBuilder().duration(5).build() gives a copy
   * that differs only in duration.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.freq_switch_is_enable = freq_switch_is_enable;
    builder.duration = duration;
    builder.lock_l = lock_l;
    builder.signal_threshold_l = signal_threshold_l;
    builder.lock_w = lock_w;
    builder.signal_threshold_w = signal_threshold_w;
    builder.cnt_threshold_l2w = cnt_threshold_l2w;
    builder.cnt_threshold_l2w_fail = cnt_threshold_l2w_fail;
    builder.cnt_threshold_w2l = cnt_threshold_w2l;
    builder.cnt_threshold_w2l_fail = cnt_threshold_w2l_fail;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Compares the unknown fields first, then each declared field by value. Two messages with equal
   * fields but different unrecognised data are therefore not equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Freq34GAuthCfgInfo)) return false;
    Freq34GAuthCfgInfo o = (Freq34GAuthCfgInfo) other;
    return unknownFields().equals(o.unknownFields())
        && freq_switch_is_enable.equals(o.freq_switch_is_enable)
        && duration.equals(o.duration)
        && lock_l.equals(o.lock_l)
        && signal_threshold_l.equals(o.signal_threshold_l)
        && lock_w.equals(o.lock_w)
        && signal_threshold_w.equals(o.signal_threshold_w)
        && cnt_threshold_l2w.equals(o.cnt_threshold_l2w)
        && cnt_threshold_l2w_fail.equals(o.cnt_threshold_l2w_fail)
        && cnt_threshold_w2l.equals(o.cnt_threshold_w2l)
        && cnt_threshold_w2l_fail.equals(o.cnt_threshold_w2l_fail);
  }

  /**
   * Caches the result in the inherited hashCode field, with 0 meaning not yet computed, so a
   * result that is itself 0 is recomputed on every call. Each step multiplies by 37 and adds the
   * next field's hash, wrapping on int overflow. For example, an unknown-field hash of 0 and
   * freq_switch_is_enable of 1 give 0*37+1 = 1 before duration is mixed in.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + freq_switch_is_enable.hashCode();
      result = result * 37 + duration.hashCode();
      result = result * 37 + lock_l.hashCode();
      result = result * 37 + signal_threshold_l.hashCode();
      result = result * 37 + lock_w.hashCode();
      result = result * 37 + signal_threshold_w.hashCode();
      result = result * 37 + cnt_threshold_l2w.hashCode();
      result = result * 37 + cnt_threshold_l2w_fail.hashCode();
      result = result * 37 + cnt_threshold_w2l.hashCode();
      result = result * 37 + cnt_threshold_w2l_fail.hashCode();
      hashCode = result;
    }
    return result;
  }

  /**
   * Every field is appended with a leading ", ", and the first two characters are then replaced by
   * the class name and a brace. Output looks like Freq34GAuthCfgInfo{freq_switch_is_enable=1,
   * duration=30, ...}, and unknown fields are not shown.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", freq_switch_is_enable=").append(freq_switch_is_enable);
    builder.append(", duration=").append(duration);
    builder.append(", lock_l=").append(lock_l);
    builder.append(", signal_threshold_l=").append(signal_threshold_l);
    builder.append(", lock_w=").append(lock_w);
    builder.append(", signal_threshold_w=").append(signal_threshold_w);
    builder.append(", cnt_threshold_l2w=").append(cnt_threshold_l2w);
    builder.append(", cnt_threshold_l2w_fail=").append(cnt_threshold_l2w_fail);
    builder.append(", cnt_threshold_w2l=").append(cnt_threshold_w2l);
    builder.append(", cnt_threshold_w2l_fail=").append(cnt_threshold_w2l_fail);
    return builder.replace(0, 2, "Freq34GAuthCfgInfo{").append('}').toString();
  }

  /**
   * Fields start null and the setters accept null, so nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<Freq34GAuthCfgInfo, Builder> {
    public Integer freq_switch_is_enable;

    public Integer duration;

    public Integer lock_l;

    public Integer signal_threshold_l;

    public Integer lock_w;

    public Integer signal_threshold_w;

    public Integer cnt_threshold_l2w;

    public Integer cnt_threshold_l2w_fail;

    public Integer cnt_threshold_w2l;

    public Integer cnt_threshold_w2l_fail;

    public Builder() {
    }

    /**
     * Each setter returns this for chaining. Calling a setter twice keeps the last value, which is
     * also what decode does when a tag repeats.
     */
    public Builder freq_switch_is_enable(Integer freq_switch_is_enable) {
      this.freq_switch_is_enable = freq_switch_is_enable;
      return this;
    }

    public Builder duration(Integer duration) {
      this.duration = duration;
      return this;
    }

    public Builder lock_l(Integer lock_l) {
      this.lock_l = lock_l;
      return this;
    }

    public Builder signal_threshold_l(Integer signal_threshold_l) {
      this.signal_threshold_l = signal_threshold_l;
      return this;
    }

    public Builder lock_w(Integer lock_w) {
      this.lock_w = lock_w;
      return this;
    }

    public Builder signal_threshold_w(Integer signal_threshold_w) {
      this.signal_threshold_w = signal_threshold_w;
      return this;
    }

    public Builder cnt_threshold_l2w(Integer cnt_threshold_l2w) {
      this.cnt_threshold_l2w = cnt_threshold_l2w;
      return this;
    }

    public Builder cnt_threshold_l2w_fail(Integer cnt_threshold_l2w_fail) {
      this.cnt_threshold_l2w_fail = cnt_threshold_l2w_fail;
      return this;
    }

    public Builder cnt_threshold_w2l(Integer cnt_threshold_w2l) {
      this.cnt_threshold_w2l = cnt_threshold_w2l;
      return this;
    }

    public Builder cnt_threshold_w2l_fail(Integer cnt_threshold_w2l_fail) {
      this.cnt_threshold_w2l_fail = cnt_threshold_w2l_fail;
      return this;
    }

    @Override
    public Freq34GAuthCfgInfo build() {
      // Any single null field causes the throw, so a decoded message that lacks any of tags 1 to
      // 10 fails here instead of getting a default.
      if (freq_switch_is_enable == null
          || duration == null
          || lock_l == null
          || signal_threshold_l == null
          || lock_w == null
          || signal_threshold_w == null
          || cnt_threshold_l2w == null
          || cnt_threshold_l2w_fail == null
          || cnt_threshold_w2l == null
          || cnt_threshold_w2l_fail == null) {
        // Receives value and name pairs and builds an exception whose message names the fields
        // that are null.
        throw Internal.missingRequiredFields(freq_switch_is_enable, "freq_switch_is_enable",
            duration, "duration",
            lock_l, "lock_l",
            signal_threshold_l, "signal_threshold_l",
            lock_w, "lock_w",
            signal_threshold_w, "signal_threshold_w",
            cnt_threshold_l2w, "cnt_threshold_l2w",
            cnt_threshold_l2w_fail, "cnt_threshold_l2w_fail",
            cnt_threshold_w2l, "cnt_threshold_w2l",
            cnt_threshold_w2l_fail, "cnt_threshold_w2l_fail");
      }
      // buildUnknownFields() returns what decode added through addUnknownField, or what newBuilder
      // copied in.
      return new Freq34GAuthCfgInfo(freq_switch_is_enable, duration, lock_l, signal_threshold_l, lock_w, signal_threshold_w, cnt_threshold_l2w, cnt_threshold_l2w_fail, cnt_threshold_w2l, cnt_threshold_w2l_fail, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED means that when this message is nested inside another, it is written as a
   * length-prefixed block of bytes.
   */
  private static final class ProtoAdapter_Freq34GAuthCfgInfo extends ProtoAdapter<Freq34GAuthCfgInfo> {
    ProtoAdapter_Freq34GAuthCfgInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, Freq34GAuthCfgInfo.class);
    }

    /**
     * Must equal exactly the number of bytes encode() writes, because that number becomes the
     * length prefix when the message is nested. Each tag from 1 to 10 needs a one-byte key. A
     * value of 0 takes one byte, so tag 1 holding 0 costs 2 bytes, while a negative int32 is
     * sign-extended to a 10-byte varint and costs 11.
     */
    @Override
    public int encodedSize(Freq34GAuthCfgInfo value) {
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.freq_switch_is_enable)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.duration)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.lock_l)
          + ProtoAdapter.INT32.encodedSizeWithTag(4, value.signal_threshold_l)
          + ProtoAdapter.INT32.encodedSizeWithTag(5, value.lock_w)
          + ProtoAdapter.INT32.encodedSizeWithTag(6, value.signal_threshold_w)
          + ProtoAdapter.INT32.encodedSizeWithTag(7, value.cnt_threshold_l2w)
          + ProtoAdapter.INT32.encodedSizeWithTag(8, value.cnt_threshold_l2w_fail)
          + ProtoAdapter.INT32.encodedSizeWithTag(9, value.cnt_threshold_w2l)
          + ProtoAdapter.INT32.encodedSizeWithTag(10, value.cnt_threshold_w2l_fail)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Freq34GAuthCfgInfo value) throws IOException {
      // Fields are written in ascending tag order, matching the order encodedSize sums them.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.freq_switch_is_enable);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.duration);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.lock_l);
      ProtoAdapter.INT32.encodeWithTag(writer, 4, value.signal_threshold_l);
      ProtoAdapter.INT32.encodeWithTag(writer, 5, value.lock_w);
      ProtoAdapter.INT32.encodeWithTag(writer, 6, value.signal_threshold_w);
      ProtoAdapter.INT32.encodeWithTag(writer, 7, value.cnt_threshold_l2w);
      ProtoAdapter.INT32.encodeWithTag(writer, 8, value.cnt_threshold_l2w_fail);
      ProtoAdapter.INT32.encodeWithTag(writer, 9, value.cnt_threshold_w2l);
      ProtoAdapter.INT32.encodeWithTag(writer, 10, value.cnt_threshold_w2l_fail);
      // The unknown fields are appended raw after the known ones, which keeps tags this class does
      // not recognise.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Freq34GAuthCfgInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage, so the reader leaves this
      // message's bounds and resumes correctly in any enclosing message.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.freq_switch_is_enable(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.duration(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.lock_l(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.signal_threshold_l(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.lock_w(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.signal_threshold_w(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.cnt_threshold_l2w(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.cnt_threshold_l2w_fail(ProtoAdapter.INT32.decode(reader)); break;
          case 9: builder.cnt_threshold_w2l(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.cnt_threshold_w2l_fail(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Reads an unrecognised tag with the raw adapter for its wire type and keeps it, so
            // re-encoding writes it back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if any required tag was absent from the input, through the same null check a
      // hand-built message goes through.
      return builder.build();
    }

    @Override
    public Freq34GAuthCfgInfo redact(Freq34GAuthCfgInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
