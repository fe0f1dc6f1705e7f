/*
 * Builds a DataEncoder that writes objects as JSON by looking up an encoder for each class.
 * Callers register object or value encoders on the builder, optionally through a Configurator, and
 * then call build(). Each encode call creates a fresh JsonValueObjectEncoderContext over the
 * writer and passes it the builder's encoder maps, its fallback and its null-handling flag.
 * String, Boolean and Date are registered by default, with Date written as a UTC timestamp string.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class JsonDataEncoderBuilder implements EncoderConfig<JsonDataEncoderBuilder> {
  /**
   * Used when no registered encoder matches the object; it throws EncodingException naming the
   * object's canonical class name.
   */
  private static final ObjectEncoder<Object> DEFAULT_FALLBACK_ENCODER =
      (obj, ctx) -> {
        throw new EncodingException(
            "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
      };
  private static final ValueEncoder<String> STRING_ENCODER = (value, ctx) -> ctx.add(value);
  private static final ValueEncoder<Boolean> BOOLEAN_ENCODER = (value, ctx) -> ctx.add(value);
  private static final TimestampEncoder TIMESTAMP_ENCODER = new TimestampEncoder();

  private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap();
  private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap();
  private ObjectEncoder<Object> fallbackEncoder = DEFAULT_FALLBACK_ENCODER;
  private boolean ignoreNullValues = false;

  /**
   * The defaults go through registerEncoder, so a later registration for String, Boolean or Date
   * replaces them.
   */
  public JsonDataEncoderBuilder() {
    registerEncoder(String.class, STRING_ENCODER);
    registerEncoder(Boolean.class, BOOLEAN_ENCODER);
    registerEncoder(Date.class, TIMESTAMP_ENCODER);
  }

  public DataEncoder build() {
    // The anonymous encoder reads the builder's fields on each encode call instead of copying
    // them, so registrations or ignoreNullValues changes made after build() also affect encoders
    // that were already built.
    return new DataEncoder() {
      @Override
      public void encode(Object obj, Writer writer) throws IOException {
        // A new context is made per call, so no encoding state carries over between calls; close
        // follows the single top-level add.
        JsonValueObjectEncoderContext jsonValueObjectEncoderContext =
            new JsonValueObjectEncoderContext(
                writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues);
        jsonValueObjectEncoderContext.add(obj, false);
        jsonValueObjectEncoderContext.close();
      }

      @Override
      public String encode(Object obj) {
        StringWriter stringWriter = new StringWriter();
        // An IOException is swallowed here, and whatever text was written up to that point is
        // returned.
        try {
          encode(obj, stringWriter);
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
      }
    };
  }

  public JsonDataEncoderBuilder configureWith(Configurator config) {
    config.configure(this);
    return this;
  }

  public JsonDataEncoderBuilder ignoreNullValues(boolean ignoreNullValues) {
    this.ignoreNullValues = ignoreNullValues;
    return this;
  }

  @Override
  public <U> JsonDataEncoderBuilder registerEncoder(
      Class<U> cls, ObjectEncoder<? super U> encoder) {
    // A class holds at most one encoder. Registering an object encoder drops any value encoder for
    // that class, and registering a value encoder does the reverse.
    objectEncoders.put(cls, encoder);
    valueEncoders.remove(cls);
    return this;
  }

  public <U> JsonDataEncoderBuilder registerEncoder(
      Class<U> cls, ValueEncoder<? super U> encoder) {
    valueEncoders.put(cls, encoder);
    objectEncoders.remove(cls);
    return this;
  }

  private static final class TimestampEncoder implements ValueEncoder<Date> {
    private static final DateFormat DATE_FORMAT;

    static {
      DateFormat instance = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      DATE_FORMAT = instance;
      // The pattern writes a literal Z, so the zone is set to UTC to make that suffix true; for
      // example, Date(0) formats as 1970-01-01T00:00:00.000Z.
      instance.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void encode(Date date, ValueEncoderContext ctx) throws IOException {
      ctx.add(DATE_FORMAT.format(date));
    }
  }
}
