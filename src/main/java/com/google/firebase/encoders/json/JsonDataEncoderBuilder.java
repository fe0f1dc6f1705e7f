package com.google.firebase.encoders.json;

import com.google.firebase.l.a;
import com.google.firebase.l.d_2;
import com.google.firebase.l.f_2;
import com.google.firebase.l.g_2;
import com.google.firebase.encoders.json.e_2;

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

public final class JsonDataEncoderBuilder implements com.google.firebase.l.h.b_2<JsonDataEncoderBuilder> {
  /**
   * Default fallback, used by every built encoder: any type with no registered encoder fails with
   * an exception naming its class.
   */
  private static final d_2<Object> a_4 =
      (obj, ctx) -> {
        throw new com.google.firebase.l.b_2(
            "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
      };
  private static final f_2<String> b = (value, ctx) -> ctx.d(value);
  private static final f_2<Boolean> c = (value, ctx) -> ctx.e(value);
  private static final b_2 d = new b_2();

  private final Map<Class<?>, d_2<?>> objectEncoders = new HashMap();
  private final Map<Class<?>, f_2<?>> valueEncoders = new HashMap();
  private d_2<Object> fallbackEncoder = a_4;
  private boolean ignoreNullValues = false;

  /**
   * String, Boolean and Date start out with value encoders, so each is written as a single JSON
   * value.
   */
  public JsonDataEncoderBuilder() {
    m(String.class, b);
    m(Boolean.class, c);
    m(Date.class, d);
  }

  public a build() {
    return new a() {
      @Override
      public void a(Object obj, Writer writer) throws IOException {
        e_2 jsonValueObjectEncoderContext =
            new e_2(
                writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues);
        jsonValueObjectEncoderContext.i(obj, false);
        jsonValueObjectEncoderContext.r();
      }

      @Override
      public String b(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
          a(obj, stringWriter);
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
      }
    };
  }

  public JsonDataEncoderBuilder g(com.google.firebase.l.h.a config) {
    config.a(this);
    return this;
  }

  public JsonDataEncoderBuilder ignoreNullValues(boolean ignoreNullValues) {
    this.ignoreNullValues = ignoreNullValues;
    return this;
  }

  @Override
  public <U> JsonDataEncoderBuilder a(
      Class<U> cls, d_2<? super U> encoder) {
    // A class holds at most one encoder. Registering an object encoder drops any value encoder for
    // that class, and m does the reverse.
    objectEncoders.put(cls, encoder);
    valueEncoders.remove(cls);
    return this;
  }

  public <U> JsonDataEncoderBuilder m(
      Class<U> cls, f_2<? super U> encoder) {
    valueEncoders.put(cls, encoder);
    objectEncoders.remove(cls);
    return this;
  }

  /**
   * Writes dates as ISO 8601 text with milliseconds.
   */
  private static final class b_2 implements f_2<Date> {
    private static final DateFormat a;

    static {
      // Locale.US keeps the digits ASCII whatever the device locale.
      DateFormat instance = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
      a = instance;
      // The zone must be UTC so that the literal 'Z' suffix is true.
      instance.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void a(Date date, g_2 g_) throws IOException {
      g_.d(a.format(date));
    }
  }
}
