package com.ixvonia.framework.protocol.protobuf.preflog;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Log id of Ter_perf_log.
 *
 * Only the constant the code names is declared. No .proto gives its number; it is the first
 * constant (the proto default the code names), numbered 0. For a number not listed the adapter
 * throws EnumConstantNotFoundException; the carrying message keeps the number as an unknown field.
 */
public enum Perf_log_id_e implements WireEnum {
  PERF_LOG_SSIM_CONN_FAIL(0);

  public static final ProtoAdapter<Perf_log_id_e> ADAPTER = new ProtoAdapter_Perf_log_id_e();

  private final int value;

  Perf_log_id_e(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static Perf_log_id_e fromValue(int value) {
    switch (value) {
      case 0: return PERF_LOG_SSIM_CONN_FAIL;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * A number fromValue does not know makes decode throw EnumConstantNotFoundException.
   */
  private static final class ProtoAdapter_Perf_log_id_e extends EnumAdapter<Perf_log_id_e> {
    ProtoAdapter_Perf_log_id_e() {
      super(Perf_log_id_e.class);
    }

    @Override
    protected Perf_log_id_e fromValue(int value) {
      return Perf_log_id_e.fromValue(value);
    }
  }
}
