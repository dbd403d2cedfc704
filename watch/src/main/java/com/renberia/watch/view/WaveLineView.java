/*
 * Draws a moving wave line whose height follows a 0–100 volume level. The constructor reads styled
 * attributes for colors, widths, point count, speed and sensibility. Geometry (sample x positions,
 * x mapped to -2..2, center line, amplitude and volume step) is computed lazily from the canvas
 * size on the first frame, or after reset nulls xPositions. Each frame derives a phase from
 * interval/moveSpeed, eases currentVolume toward targetVolume, and traces each path through
 * waveValue: a moving sine times a cached damping factor. drawStill paints through the surface
 * holder outside the frame loop.
 */
package com.renberia.watch.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.renberia.watch.R;
import com.renberia.watch.common.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class WaveLineView extends RenderView{
    /**
     * Keyed by the normalized x times 1000 truncated to int. It holds the damping factor for each
     * sample column, so the pow call runs once per column across all frames.
     */
    private SparseArray<Double> recessionCache;
    private float[] xPositions;//点的X坐标的集合
    /**
     * Each x position mapped into -2..2. Example: width 320 and 64 points give a gap of 5, so i=32
     * is x=160, which maps to 0.
     */
    private float[] normalizedXs;
    /**
     * Sets how many Path objects the constructor creates; path j is scaled by weights[j].
     */
    private int pathCount = 1; //path的条数
    private List<Path> paths;
    private final Paint paint;
    private int width;
    private int height;
    private float alpha;
    private boolean introEnabled;//默认false
    private boolean introDone;
    private int introProgress;

    private int pointCount;//点数 默认64
    private final int segmentCount = 64;
    private int centerY;//中心线
    private float amplitude;//振幅
    private int backgroundColor;
    private int lineColor;//线条颜色

    private int lineWidth;//第一条线宽
    private int secondLineWidth;//第二条线宽
          /* 声音默认最大值100 用于计算 */
    private float currentVolume = 0;
    /**
     * Target of the easing in updateVolume; clampVolume caps it at 100 but sets no lower bound.
     */
    private int targetVolume = 50;//默认音量

    private float moveSpeed = 250;//移动速度
    /**
     * Equals sensibility × 0.75 and is set only in initGeometry, so it stays 0 until the first
     * frame. Until then, setVolume accepts any different value.
     */
    private float volumeThreshold;//音量变化阈值
    private final float defaultSpeed = 250f;//移动速度
    /**
     * Clamped to 1..10, which gives a volume step between 0.75 and 7.5.
     */
    private int sensibility = 5;//灵敏度
    private final int defaultSensibility = 5;

    private float[] weights;
    private boolean transparentBackground;
    private boolean finished;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paths = new ArrayList<Path>();
        for (int i = 0; i < pathCount; i++){
            paths.add(new Path());
        }
        // Per-path vertical multipliers; with one path only 0.3 is applied.
        weights = new float[]{0.3f, 0.2f, 0.1f, -0.1f,-0.2f};
        recessionCache = new SparseArray<Double>();

        introDone = false;
        introProgress = 0;
        finished = false;
        alpha = 0;
        introEnabled = false;
        transparentBackground = true;
        readAttributes(attrs);
    }

    /**
     * Reads styleable entries by index 0..6. Clamps are applied afterwards, so an out-of-range
     * sensibility attribute is corrected here.
     */
    private void readAttributes(AttributeSet attrs){
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.WaveLineView);
        backgroundColor = a.getColor(0, Color.TRANSPARENT);
        pointCount = a.getInt(4, 64);
        lineColor = a.getColor(2, Color.parseColor("#EFAB00"));
        lineWidth = (int) a.getDimension(6, dpToPx(3));
        secondLineWidth = (int) a.getDimension(1, dpToPx(1.5f));
        moveSpeed = a.getFloat(3, 250f);
        sensibility = a.getInt(5, 5);
        transparentBackground = backgroundColor == Color.TRANSPARENT;
        a.recycle();
        clampVolume();
        clampSensibility();
        // Places the surface on top and makes its pixel format transparent, so cleared pixels show
        // the views underneath.
        setZOrderOnTop(true);
        if (getHolder() != null)
            getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * dp-->px
     */
    public int dpToPx(double dp){
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest. Example: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5 px.
        return (int) (dp * scale + 0.5);
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        if (transparentBackground){
            // CLEAR mode wipes the pixels to transparent whatever the color.
            canvas.drawColor(backgroundColor, PorterDuff.Mode.CLEAR);
        }else{
            canvas.drawColor(backgroundColor);
        }
    }

    @Override
    protected void drawFrame(Canvas canvas, long interval) {
        try {
            // The phase offset; waveValue uses offset % 2, so the wave repeats every 2 × moveSpeed
            // units of interval. Example: interval 500 at speed 250 gives an offset of 2.0, the
            // same phase as 0.
            float offset = interval / moveSpeed;

            if(xPositions == null || normalizedXs == null || weights == null){
                initGeometry(canvas);
            }

            // While the intro is still growing, only the intro lines are drawn this frame.
            if (!drawIntro(canvas))
                return;

            rewindPaths();

            updateVolume();

            // Uses pointCount + 1 samples so both the left and right edges are included.
            for (int i = 0; i <= pointCount; i++) {
                // If positions were cleared, geometry is rebuilt and the rest of this frame is
                // dropped.
                if (xPositions == null){
                    initGeometry(canvas);
                    return;
                }
                float x = xPositions[i];
                float scaling = (float) (amplitude * waveValue(normalizedXs[i], offset));
                for (int j = 0; j < paths.size(); j++) {
                    // Example: height 100 gives amplitude 100 and centerY 50. With weight 0.3,
                    // volume 50 and a wave value of 1, py = 15, so y = 65.
                    float py = weights[j] * scaling * currentVolume * 0.01f;
                    paths.get(j).lineTo(x, centerY + py);
                }
            }

            for (int i = 0; i < paths.size(); i++) {
                paths.get(i).moveTo(width, centerY);
            }

            for (int i = 0; i < paths.size(); i++) {
                // nextAlpha is called once per path. The first path can reach full opacity, while
                // the others are capped near 100 of 255.
                if (i == 0){
                    paint.setStrokeWidth(lineWidth);
                    paint.setAlpha((int) (nextAlpha() * 255));
                }else{
                    paint.setStrokeWidth(secondLineWidth);
                    paint.setAlpha((int) (nextAlpha() * 100));
                }

                canvas.drawPath(paths.get(i), paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clampVolume(){
        if (targetVolume > 100){
            targetVolume = 100;
        }
    }

    private void clampSensibility(){
        if (sensibility > 10 ){
            sensibility = 10;
        }

        if (sensibility < 1){
            sensibility = 1;
        }
    }

    private void updateVolume(){
        // Steps by volumeThreshold toward the target and snaps once inside the ±threshold band.
        // Example: threshold 3.75, target 50, current 0: after 13 frames the value is 48.75, which
        // is inside the band, so it snaps to 50. Going down, a value under twice the threshold is
        // first set to exactly twice the threshold.
        if (currentVolume < (targetVolume - volumeThreshold)){
            currentVolume += volumeThreshold;
        }else if (currentVolume > (targetVolume + volumeThreshold)){
            if (currentVolume < (volumeThreshold * 2)) {
                currentVolume = volumeThreshold * 2;
            }else{
                currentVolume -= volumeThreshold;
            }
        }else{
            currentVolume = targetVolume;
        }
    }

    private float nextAlpha(){
        // Without the intro, lines are always opaque. With it, alpha rises 0.02 per call and
        // reaches 1 after 50 calls.
        if (!introEnabled)
            return 1f;

        if (alpha < 1){
            alpha += 0.02f;
        }else{
            alpha = 1;
        }
        return alpha;
    }

    private boolean drawIntro(Canvas canvas){
        // Grows flat lines from both edges toward the center by width/60 per frame. Example: width
        // 300 gives steps of 5, so progress passes 150 on the 31st frame and the wave starts.
        if (!introDone && introEnabled){
            paths.get(0).moveTo(0, centerY);
            paths.get(1).moveTo(width, centerY);
            for (int i = 1; i <= pointCount; i++) {
                // Computed in int arithmetic, so x is truncated before it is widened to float.
                float x = introProgress * i / pointCount;
                paths.get(0).lineTo(x, centerY);
                paths.get(1).lineTo(width-x, centerY);
            }
            paths.get(0).moveTo(width / 2, centerY);
            paths.get(1).moveTo(width / 2, centerY);
            introProgress += width / 60;

            canvas.drawPath(paths.get(0), paint);
            canvas.drawPath(paths.get(1), paint);
            if (introProgress > width/2){
                introDone = true;
                return true;
            }else{
                return false;
            }
        }
        return true;
    }

    private void rewindPaths(){
        for (int i = 0; i < paths.size(); i++){
            // rewind clears the path but keeps its allocated storage for the next frame.
            paths.get(i).rewind();
            paths.get(i).moveTo(0, centerY);
        }
    }

    private void resetIntro(){
        introProgress = 0;
        alpha = 0;
        introDone = false;
        finished = false;
        xPositions = null; //置空后下一帧重新计算坐标
    }

    @Override
    public void reset(){
        // Local intro state is cleared before the superclass reset.
        resetIntro();
        super.reset();
    }

    @Override
    public void refresh(){
        super.refresh();
        drawStill();
    }

    /**
     * The paths are rewound to a single moveTo, so nothing is stroked and only the background
     * appears. Errors are swallowed, and the canvas is posted only if it was locked.
     */
    public void drawStill(){
        Canvas canvas = null;
        try{
            canvas = getHolder().lockCanvas(null);
            drawBackground(canvas);
            rewindPaths();
            for (int i = 0; i < paths.size(); i++){
                canvas.drawPath(paths.get(i), paint);
            }

        }catch(Exception e){

        }finally{
            if (canvas != null) {
                getHolder().unlockCanvasAndPost(canvas);
            }
        }

    }

    private void initGeometry(Canvas canvas){
        width = canvas.getWidth();
        height = canvas.getHeight();

        // The center line is half the height. The amplitude equals the full height before the
        // volume and weight scaling.
        centerY = height >> 1;

        amplitude = height/1f;

        //当前音量的临界值！！
        volumeThreshold = sensibility * 0.75f;

        xPositions = new float[pointCount + 1];
        normalizedXs = new float[pointCount + 1];

        float gap = (float) width / pointCount;
        for (int i = 0; i <= pointCount; i++) {
            xPositions[i] = i * gap;
            normalizedXs[i] = (xPositions[i]/width) * 4 - 2;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);

        LinearGradient linearShader;
        if (AppConfig.isCarVersion()){
            // The gradient spans the measured view width rather than the canvas width. A shader on
            // the paint takes precedence over the color set just above.
            linearShader = new LinearGradient(0, 0, getMeasuredWidth(), 0,
                    new int[]{ContextCompat.getColor(getContext(), R.color.color_a9_voice),
                            ContextCompat.getColor(getContext(), R.color.color_a11_voice)}, null, Shader.TileMode.CLAMP);
        }else{
            // Both stops use the same color, so this build draws a solid line.
            linearShader = new LinearGradient(0, 0, getMeasuredWidth(), 0,
                    new int[]{ContextCompat.getColor(getContext(), R.color.color_main),
                            ContextCompat.getColor(getContext(), R.color.color_main)}, null, Shader.TileMode.CLAMP);
        }

        paint.setShader(linearShader);
        paint.setStrokeWidth(lineWidth);
    }

    private double waveValue(float mapX, float offset){

        int keyX = (int) (1000.0f * mapX);

        // A sine shifted by the phase; offset % 2 keeps the shift within one full period.
        double vmYAxis = Math.sin((Math.PI * mapX) - ((offset % 2.0f) * Math.PI));

        double recession = 0;
        if (recessionCache.indexOfKey(keyX) >= 0) {//含有
            recession = recessionCache.get(keyX);
        }else{
            // Equals 1 at the center and 4/20 = 0.2 at the edges (x = ±2), so the wave tapers
            // toward both sides.
            recession = 4 / (Math.pow(mapX, 4) + 4);

            recessionCache.put(keyX, recession);
        }

        double result = recession * vmYAxis;
        return result;
    }

    public void setMoveSpeed(float moveSpeed){
        this.moveSpeed = moveSpeed;
    }

    public void setVolume(int volume){
        // Changes within the threshold are ignored. Example: threshold 3.75, target 50: 53 is
        // ignored and 55 is taken.
        if (Math.abs(targetVolume - volume) > volumeThreshold){
            targetVolume = volume;
            clampVolume();
        }
    }

    public void setWidth(int width){
        // Replaced by the canvas width the next time geometry is computed.
        this.width = width;
    }

    public void setBackGroundColor(int backGroundColor){
        this.backgroundColor = backGroundColor;
    }

    public void setLineColor(int lineColor){
        // Takes effect only when initGeometry next sets the paint color.
        this.lineColor = lineColor;
    }

    public void setSensibility(int sensibility){
        // volumeThreshold is recalculated from this only in initGeometry.
        this.sensibility = sensibility;
        clampSensibility();
    }

}
