/*
 * netkicv: the picture quality engine behind com.syrono.netkicv.Native.
 *
 * A session keeps its configuration (SessionConfiguration) and the document region last set. Each frame is read
 * as luma (0-255), reduced by box averaging until its longer side is at most frameLimit, and the checks asked for
 * are computed over the document region (the whole frame when there is none):
 *  - blur: variance of the 4-neighbour Laplacian; valid from BLUR_MIN_SCORE up;
 *  - brightness: mean, standard deviation, ratio of clipped pixels (<= 5 or >= 250), mean of the darkest of the
 *    four quadrants; too dark when the mean is under darkLevel or the darkest quadrant under half of it, too
 *    bright when the mean is over brightLevel;
 *  - glare: ratio of pixels at GLARE_LEVEL or more, ratio of saturated pixels (>= 254), standard deviation of the
 *    means of a 4 x 4 grid of blocks (uneven light); valid up to GLARE_MAX_RATIO.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>

#define BLUR_MIN_SCORE 100.0
#define GLARE_LEVEL 240
#define GLARE_MAX_RATIO 0.02

enum { FRAME_YUV = 1, FRAME_NV21 = 2, FRAME_FILE = 3, FRAME_BITMAP = 4 };

typedef struct {
    int need_blur, need_bright, need_glare;
    int dark_level, bright_level, frame_limit;
    int has_region, region[4]; /* left, top, right, bottom */
    double confidence;
} Session;

typedef struct {
    int width, height;
    float *luma;
} Frame;

static jboolean get_bool(JNIEnv *env, jobject obj, const char *name) {
    return (*env)->GetBooleanField(env, obj, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), name, "Z"));
}

static jint get_int(JNIEnv *env, jobject obj, const char *name) {
    return (*env)->GetIntField(env, obj, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), name, "I"));
}

static jobject get_object(JNIEnv *env, jobject obj, const char *name, const char *type) {
    return (*env)->GetObjectField(env, obj, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), name, type));
}

static void set_bool(JNIEnv *env, jobject obj, const char *name, int value) {
    (*env)->SetBooleanField(env, obj, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), name, "Z"),
                            value ? JNI_TRUE : JNI_FALSE);
}

static void set_double(JNIEnv *env, jobject obj, const char *name, double value) {
    (*env)->SetDoubleField(env, obj, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), name, "D"), value);
}

/* Reads an android.graphics.Bitmap through its own getPixels(). */
static int read_bitmap(JNIEnv *env, jobject bitmap, Frame *frame) {
    if (bitmap == NULL) return 0;
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    int w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    int h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    if ((*env)->ExceptionCheck(env) || w <= 0 || h <= 0) return 0;
    jintArray pixels = (*env)->NewIntArray(env, w * h);
    if (pixels == NULL) return 0;
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
                           pixels, 0, w, 0, 0, w, h);
    if ((*env)->ExceptionCheck(env)) return 0;
    jint *argb = (*env)->GetIntArrayElements(env, pixels, NULL);
    frame->width = w;
    frame->height = h;
    frame->luma = malloc(sizeof(float) * w * h);
    for (int i = 0; i < w * h; i++) {
        uint32_t p = (uint32_t) argb[i];
        frame->luma[i] = 0.299f * ((p >> 16) & 0xFF) + 0.587f * ((p >> 8) & 0xFF) + 0.114f * (p & 0xFF);
    }
    (*env)->ReleaseIntArrayElements(env, pixels, argb, JNI_ABORT);
    (*env)->DeleteLocalRef(env, pixels);
    return 1;
}

static int read_frame(JNIEnv *env, jobject data, Frame *frame) {
    switch (get_int(env, data, "type")) {
    case FRAME_BITMAP:
        return read_bitmap(env, get_object(env, data, "bitmap", "Landroid/graphics/Bitmap;"), frame);
    case FRAME_FILE: {
        jclass factory = (*env)->FindClass(env, "android/graphics/BitmapFactory");
        jobject name = get_object(env, data, "fileName", "Ljava/lang/String;");
        if (factory == NULL || name == NULL) return 0;
        jobject bitmap = (*env)->CallStaticObjectMethod(env, factory,
            (*env)->GetStaticMethodID(env, factory, "decodeFile", "(Ljava/lang/String;)Landroid/graphics/Bitmap;"), name);
        return !(*env)->ExceptionCheck(env) && read_bitmap(env, bitmap, frame);
    }
    case FRAME_YUV:
    case FRAME_NV21: {
        /* Both start with the full-resolution Y plane */
        jbyteArray bytes = get_object(env, data, "data", "[B");
        int w = get_int(env, data, "width"), h = get_int(env, data, "height");
        if (bytes == NULL || w <= 0 || h <= 0 || (*env)->GetArrayLength(env, bytes) < w * h) return 0;
        jbyte *y = (*env)->GetByteArrayElements(env, bytes, NULL);
        frame->width = w;
        frame->height = h;
        frame->luma = malloc(sizeof(float) * w * h);
        for (int i = 0; i < w * h; i++) frame->luma[i] = (float) (uint8_t) y[i];
        (*env)->ReleaseByteArrayElements(env, bytes, y, JNI_ABORT);
        return 1;
    }
    default:
        return 0;
    }
}

/* Box-averages the frame by an integer factor so that its longer side is at most limit. */
static int reduce(Frame *frame, int limit) {
    int longer = frame->width > frame->height ? frame->width : frame->height;
    int f = limit > 0 ? (longer + limit - 1) / limit : 1;
    if (f <= 1) return 1;
    int w = frame->width / f, h = frame->height / f;
    if (w < 3 || h < 3) return 1;
    float *out = calloc((size_t) w * h, sizeof(float));
    for (int y = 0; y < h * f; y++)
        for (int x = 0; x < w * f; x++) out[(y / f) * w + x / f] += frame->luma[y * frame->width + x];
    for (int i = 0; i < w * h; i++) out[i] /= (float) (f * f);
    free(frame->luma);
    frame->luma = out;
    frame->width = w;
    frame->height = h;
    return f;
}

static double mean_of(const Frame *fr, int l, int t, int r, int b) {
    double sum = 0;
    for (int y = t; y < b; y++)
        for (int x = l; x < r; x++) sum += fr->luma[y * fr->width + x];
    return (r > l && b > t) ? sum / ((double) (r - l) * (b - t)) : 0;
}

JNIEXPORT jlong JNICALL Java_com_syrono_netkicv_Native_createSession(JNIEnv *env, jobject self, jobject config) {
    Session *s = calloc(1, sizeof(Session));
    if (s == NULL) return 0;
    int all = get_bool(env, config, "needAll");
    s->need_blur = all || get_bool(env, config, "needBlur");
    s->need_bright = all || get_bool(env, config, "needBright");
    s->need_glare = all || get_bool(env, config, "needGlare");
    s->dark_level = get_int(env, config, "darkLevel");
    s->bright_level = get_int(env, config, "brightLevel");
    s->frame_limit = get_int(env, config, "frameLimit");
    return (jlong) (intptr_t) s;
}

JNIEXPORT void JNICALL Java_com_syrono_netkicv_Native_setDocumentRegion(JNIEnv *env, jobject self, jlong token,
                                                                         jintArray corners, jdouble confidence) {
    Session *s = (Session *) (intptr_t) token;
    if (s == NULL) return;
    int n = corners == NULL ? 0 : (*env)->GetArrayLength(env, corners);
    s->has_region = n >= 8;
    s->confidence = s->has_region ? confidence : 0;
    if (!s->has_region) return;
    jint *c = (*env)->GetIntArrayElements(env, corners, NULL);
    s->region[0] = s->region[2] = c[0];
    s->region[1] = s->region[3] = c[1];
    for (int i = 2; i + 1 < n; i += 2) {
        if (c[i] < s->region[0]) s->region[0] = c[i];
        if (c[i] > s->region[2]) s->region[2] = c[i];
        if (c[i + 1] < s->region[1]) s->region[1] = c[i + 1];
        if (c[i + 1] > s->region[3]) s->region[3] = c[i + 1];
    }
    (*env)->ReleaseIntArrayElements(env, corners, c, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_syrono_netkicv_Native_stopSession(JNIEnv *env, jobject self, jlong token) {
    free((Session *) (intptr_t) token);
}

JNIEXPORT void JNICALL Java_com_syrono_netkicv_Native_processSessionFrame(JNIEnv *env, jobject self, jlong token,
                                                                           jobject data, jobject result) {
    Session *s = (Session *) (intptr_t) token;
    Frame fr = {0, 0, NULL};
    set_bool(env, result, "success", 0);
    if (s == NULL || data == NULL || !read_frame(env, data, &fr)) {
        free(fr.luma);
        return;
    }
    int f = reduce(&fr, s->frame_limit);

    /* Region of interest in reduced pixels, at least 3 x 3 */
    int l = 0, t = 0, r = fr.width, b = fr.height;
    if (s->has_region) {
        l = s->region[0] / f; t = s->region[1] / f; r = s->region[2] / f; b = s->region[3] / f;
        if (l < 0) l = 0;
        if (t < 0) t = 0;
        if (r > fr.width) r = fr.width;
        if (b > fr.height) b = fr.height;
        if (r - l < 3 || b - t < 3) { l = 0; t = 0; r = fr.width; b = fr.height; }
    }
    double n = (double) (r - l) * (b - t);

    if (s->need_blur) {
        double sum = 0, sum2 = 0, count = 0;
        for (int y = t + 1; y < b - 1; y++)
            for (int x = l + 1; x < r - 1; x++) {
                const float *p = fr.luma + y * fr.width + x;
                double lap = p[-1] + p[1] + p[-fr.width] + p[fr.width] - 4.0 * p[0];
                sum += lap;
                sum2 += lap * lap;
                count++;
            }
        double score = count > 0 ? sum2 / count - (sum / count) * (sum / count) : 0;
        jobject blur = get_object(env, result, "blur", "Lcom/syrono/netkicv/BlurCheck;");
        set_double(env, blur, "score", score);
        set_bool(env, blur, "isValid", score >= BLUR_MIN_SCORE);
    }

    if (s->need_bright) {
        double mean = mean_of(&fr, l, t, r, b), var = 0, clipped = 0;
        for (int y = t; y < b; y++)
            for (int x = l; x < r; x++) {
                float v = fr.luma[y * fr.width + x];
                var += (v - mean) * (v - mean);
                if (v <= 5 || v >= 250) clipped++;
            }
        int mx = (l + r) / 2, my = (t + b) / 2;
        double q[4] = {mean_of(&fr, l, t, mx, my), mean_of(&fr, mx, t, r, my),
                       mean_of(&fr, l, my, mx, b), mean_of(&fr, mx, my, r, b)};
        double min_quadrant = q[0];
        for (int i = 1; i < 4; i++) if (q[i] < min_quadrant) min_quadrant = q[i];
        int too_dark = mean < s->dark_level || min_quadrant < s->dark_level / 2.0;
        int too_bright = mean > s->bright_level;
        jobject brightness = get_object(env, result, "brightness", "Lcom/syrono/netkicv/BrightnessCheck;");
        set_double(env, brightness, "mean", mean);
        set_double(env, brightness, "stdDev", sqrt(var / n));
        set_double(env, brightness, "clippedRatio", clipped / n);
        set_double(env, brightness, "minQuadrant", min_quadrant);
        set_bool(env, brightness, "isTooDark", too_dark);
        set_bool(env, brightness, "isTooBright", too_bright);
        set_bool(env, brightness, "isValid", !too_dark && !too_bright);
    }

    if (s->need_glare) {
        double glare = 0, saturated = 0, blocks[16], blocks_mean = 0, blocks_var = 0;
        for (int y = t; y < b; y++)
            for (int x = l; x < r; x++) {
                float v = fr.luma[y * fr.width + x];
                if (v >= GLARE_LEVEL) glare++;
                if (v >= 254) saturated++;
            }
        for (int i = 0; i < 16; i++) {
            int bx = i % 4, by = i / 4;
            blocks[i] = mean_of(&fr, l + (r - l) * bx / 4, t + (b - t) * by / 4,
                                l + (r - l) * (bx + 1) / 4, t + (b - t) * (by + 1) / 4);
            blocks_mean += blocks[i] / 16;
        }
        for (int i = 0; i < 16; i++) blocks_var += (blocks[i] - blocks_mean) * (blocks[i] - blocks_mean) / 16;
        jobject glare_check = get_object(env, result, "glare", "Lcom/syrono/netkicv/GlareCheck;");
        set_double(env, glare_check, "ratio", glare / n);
        set_double(env, glare_check, "clippedRatio", saturated / n);
        set_double(env, glare_check, "stdDev", sqrt(blocks_var));
        set_bool(env, glare_check, "isValid", glare / n <= GLARE_MAX_RATIO);
    }

    set_bool(env, result, "hasDetection", s->has_region);
    set_double(env, result, "confidence", s->confidence);
    set_bool(env, result, "success", 1);
    free(fr.luma);
}
