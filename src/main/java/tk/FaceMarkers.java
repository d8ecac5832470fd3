/*
 * Holds the face markers, places them from a detected face, and handles touch selection, dragging
 * and release. detectFaces crops and scales the shared face image and adds four markers in a fixed
 * order: two eyes, the mouth and the chin. selectMarker relies on that order to load the matching
 * mask, boundary and marker images. moveSelected drags the chosen marker, and releaseMarker drops
 * both the marker and the images. While a marker is selected, drawMarkers also draws a preview of
 * the face area under it, taken from the shared face bitmap.
 */
package tk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;
import android.util.Log;

import com.syneno.selfiecamera.photographyapp23.makemeold.MakeMeOldActivity;
import com.syneno.selfiecamera.photographyapp23.makemeold.R;
import com.syneno.selfiecamera.photographyapp23.makemeold.common.FatBooth;

import java.util.ArrayList;

public class FaceMarkers
{

	public ArrayList<FaceMarker> markers = new ArrayList<FaceMarker>();
	/**
	 * Index of the marker being dragged, or -1 when none; drawMarkers and moveSelected act only
	 * when it is not -1.
	 */
	public int selectedIndex = -1;
	/**
	 * Loaded by selectMarker for the chosen marker and set to null by releaseMarker.
	 */
	public Bitmap maskBitmap,boundaryBitmap,markersBitmap;

	public Context context;

	/**
	 * Face count from the last detectFaces call; it is at most 1 because the detector is asked for
	 * one face.
	 */
	public int faceCount;

	public FaceMarkers(Context context)
	{
		this.context = context;
	}

	public void addMarker(FaceMarker marker)
	{
		markers.add(marker);
	}

	public void clearMarkers()
	{
		markers.clear();
	}

	public void drawMarkers(Canvas canvas)
	{
		for (int i = 0; i < markers.size(); i++)
		{
			Log.d("check", "mark count "+markers.size());
			markers.get(i).draw(canvas);
		}
		if(selectedIndex!=-1){
			drawMask(canvas);
		}
	}

	public FaceMarker getMarker(int n)
	{
		// Returns null for an n at or past the end; a negative n reaches ArrayList.get, which
		// throws.
		return n < markers.size() ? markers.get(n) : null;
	}

	public void selectMarker(float x, float y)
	{
		// The first marker in list order whose bounds contain the touch wins, and later markers
		// are not checked.
		for (int i = 0; i < markers.size(); i++)
		{
			if (markers.get(i).contains(x, y))
			{
				markers.get(i).setSelected(true);
				selectedIndex = i;
			     
			     
				// Indices 0 and 1 are the eyes and 2 is the mouth, following the order detectFaces
				// adds them; any higher index gets the chin marker image with the mouth mask.
				if(i<2){
					maskBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mym_mmo_mask_eye);
					boundaryBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mym_mmo_preview_eyeboundry);
					markersBitmap= BitmapFactory.decodeResource(context.getResources(), R.drawable.mym_mmo_markers_eye);
				}else{
					maskBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mym_mmo_mask_mouth);
					boundaryBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mym_mmo_preview_mouthboundry);
					if(selectedIndex==2){
						markersBitmap= BitmapFactory.decodeResource(context.getResources(), R.drawable.mym_mmo_markers_mouth);
					}else{
						markersBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mym_mmo_markers_chin);
					}
				}
				
				return;
			}
		}
	}

	public void moveSelected(float x, float y)
	{
		if (selectedIndex != -1)
		{
			// The arguments are drag deltas and are passed on as dx and dy; FaceMarker.move
			// ignores them unless the marker is selected.
			markers.get(selectedIndex).move(x, y);
		}
	}

	public void releaseMarker(float x, float y)
	{
		if(selectedIndex!=-1){
			markers.get(selectedIndex).setSelected(false);
		}
		
		// Nulling the images makes drawMask skip drawing until the next selection.
		selectedIndex = -1;
			maskBitmap=null;
			boundaryBitmap=null;
			markersBitmap=null;
		
	}
	
	// Draws the masked face area around the selected marker, with its boundary, above the marker.
	public void drawMask(Canvas canvas){
		if(selectedIndex!=-1){
			if(maskBitmap!=null&&boundaryBitmap!=null){
				
				
				float markerX = markers.get(selectedIndex).getX();
				float markerY = markers.get(selectedIndex).getY();

		
		// Offscreen image the size of the mask: the mask is drawn first, then the SRC_IN paint
		// keeps face pixels only where the mask is opaque.
		Bitmap bitmap=Bitmap.createBitmap(maskBitmap.getWidth(),maskBitmap.getHeight(),Bitmap.Config.ARGB_8888);
		
		Canvas canvas2=new Canvas(bitmap);
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		canvas2.drawBitmap(maskBitmap,0,0,paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		
		
		Rect src=new Rect((int)(markers.get(selectedIndex).getX()-maskBitmap.getWidth()/2f),(int)(markers.get(selectedIndex).getY()+maskBitmap.getHeight()/2f),
				(int)(markers.get(selectedIndex).getX()+maskBitmap.getWidth()/2f),(int)(markers.get(selectedIndex).getY()-maskBitmap.getHeight()/2f));
		
		RectF r=new RectF(0,0,maskBitmap.getWidth(),maskBitmap.getHeight());
		
				 // The face region under the marker is clamped to the face bitmap so createBitmap
				 // stays inside its bounds.
				 int startx=(int)(markerX-maskBitmap.getWidth()/2f);
				 int starty=(int)(markerY-maskBitmap.getHeight()/2f);
				if(startx<=0){
					startx=0;
				}
				if(starty<=0){
					starty=0;
				}
				
				    
				     int width = (int)(maskBitmap.getWidth());
				     if(width+startx>FatBooth.faceBitmap.getWidth()){
				    	 width=FatBooth.faceBitmap.getWidth()-startx;
				     } 
				     int height= maskBitmap.getHeight();
				     if(height+starty>FatBooth.faceBitmap.getHeight()){
				    	 height=FatBooth.faceBitmap.getHeight()-starty;
				     } 
				    
				     if(width>0 && height>0){
				    	 
				    	 if((markerX-maskBitmap.getWidth()/2f)>0){
				    		 canvas2.drawBitmap(Bitmap.createBitmap(FatBooth.faceBitmap, startx ,starty,width,height),0,0,paint);
				    		 
				    	 }else{
				    		 // When the mask's left edge falls left of zero, only the visible part
				    		 // is copied and shifted right: a mask width of 200 and a marker x of
				    		 // 60 give startx 0 and a copy 160 wide, drawn at x 40.
				    		 canvas2.drawBitmap(Bitmap.createBitmap(FatBooth.faceBitmap,
						    		(int)(startx),(int)(starty),
						    		(int)(maskBitmap.getWidth()/2f+markerX),
						    		height),(int)((maskBitmap.getWidth()/2f)-markerX),0,paint);
				    	 }
				     }
				
		// The boundary is drawn over the face, then the marker image is centered inside it.
		canvas2.drawBitmap(boundaryBitmap,0,0,null);
		canvas2.drawBitmap(markersBitmap, (boundaryBitmap.getWidth()-markersBitmap.getWidth()) / 2f, (boundaryBitmap.getHeight()-markersBitmap.getHeight()) / 2f,null);
		// The preview sits centered on the marker and just above it: a mask height of 200, a
		// marker bitmap height of 40 and a marker y of 500 put its top at 280, so its bottom edge
		// meets the marker's top at 480.
		canvas.drawBitmap(bitmap, markerX - (maskBitmap.getWidth() / 2f), markerY - (maskBitmap.getHeight())- markers.get(selectedIndex).getBitmapHeight()/2, null);
		
			}	
		}
	}
   
	/**
	 * Returns a new bitmap scaled by the same factor on both axes, with filtering.
	 */
	public final Bitmap scaleBitmap(Bitmap bitmap, float scale)
	{
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		 
		Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return bitmap2;
	}

	// Finds a face, crops and scales the image around it and places the eye, mouth and chin markers.
	public boolean detectFaces(Bitmap bitmap)
	{
		

		
		// Detection runs on a copy scaled to 480 pixels wide and turned grayscale in RGB_565, the
		// format FaceDetector requires; the results are divided by scale to map back to full-size
		// pixels.
		float scale = (float) (480.0 / FatBooth.faceBitmap.getWidth());
		Bitmap scaledBitmap = scaleBitmap(FatBooth.faceBitmap, scale);
		scaledBitmap = ImageFilters.toGrayscale(scaledBitmap);
		
		FaceDetector.Face[] faces = new FaceDetector.Face[1];
		FaceDetector faceDetector = new FaceDetector(scaledBitmap.getWidth(), scaledBitmap.getHeight(), 1);
		int faceCount = faceDetector.findFaces(scaledBitmap, faces);
		System.gc();
		this.faceCount = faceCount;

		// When no face is found, the markers and the face bitmap stay as they were.
		if (faceCount <= 0)
		{
			return false;
		}

		FaceDetector.Face face = faces[0];
		PointF midPoint = new PointF();
		face.getMidPoint(midPoint);
		float eyesDistance = face.eyesDistance() / scale;
		float midX = midPoint.x / scale;
		float midY = midPoint.y / scale;

		Matrix matrix = new Matrix();
		// The crop is 3 eye-distances wide and 4.5 tall, starting 1.5 to the left of and 2 above
		// the eye midpoint: an eye distance of 100 at midpoint (500, 400) gives a 300 by 450 crop
		// from (350, 200).
		float crop_w = 3f * eyesDistance;
		double crop_h = eyesDistance * 4.5;
		// Scales the crop to the screen width; it is computed before crop_w is trimmed at the
		// image edge, so trimming leaves the scale unchanged. A screen width of 1080 with crop_w
		// 300 gives 3.6.
		float scaleFactor = MakeMeOldActivity.screenWidth / crop_w;

		matrix.setScale(scaleFactor, scaleFactor);
		
		int crop_left = (int) (midX - 1.5 * eyesDistance);
		if (crop_left <= 0)
			crop_left = 0;
		int crop_top = (int) (midY - (eyesDistance * 2));
		if (crop_top <= 0)
			crop_top = 0;
		if ((int) (crop_left + crop_w) > bitmap.getWidth())
		{
			crop_w = bitmap.getWidth() - crop_left;
		}
		if ((int) (crop_top + crop_h) > bitmap.getHeight())
		{
			crop_h = bitmap.getHeight()-crop_top;
		}

		// Old markers are cleared only once a face has been found.
		clearMarkers();

		// The crop comes from the passed bitmap and replaces the shared face bitmap, and a copy is
		// kept as the original.
		FatBooth.faceBitmap = Bitmap.createBitmap(bitmap, crop_left, crop_top, (int) crop_w, (int) crop_h, matrix, true);
		
		FatBooth.originalFaceBitmap = Bitmap.createBitmap(FatBooth.faceBitmap);
		
		Bitmap eyeMarker = BitmapFactory.decodeResource(context.getResources(), R.drawable.mym_mmo_markers_eye);
		// Marker positions are crop-relative and multiplied by scaleFactor to match the scaled
		// face bitmap: with the numbers above, the eyes land at x 360 and 720 with y 720, the
		// mouth at (540, 1080) and the chin at (540, 1368).
		FaceMarker leftEyeMarker = new FaceMarker(eyeMarker, scaleFactor * ((midX - crop_left) - eyesDistance / 2), scaleFactor * (midY - crop_top));
		FaceMarker rightEyeMarker = new FaceMarker(eyeMarker, scaleFactor * ((midX - crop_left) + eyesDistance / 2), scaleFactor * (midY - crop_top));
		FaceMarker mouthMarker = new FaceMarker(BitmapFactory.decodeResource(context.getResources(), R.drawable.mym_mmo_markers_mouth), scaleFactor * (midX - crop_left), scaleFactor * (midY - crop_top + eyesDistance));
		FaceMarker cheekMarker = new FaceMarker(BitmapFactory.decodeResource(context.getResources(), R.drawable.mym_mmo_markers_chin), scaleFactor * (midX - crop_left), scaleFactor * (midY - crop_top + eyesDistance * 1.8f));

		// This add order sets the indices that selectMarker depends on.
		addMarker(leftEyeMarker);
		addMarker(rightEyeMarker);
		addMarker(mouthMarker);
		addMarker(cheekMarker);

		return true;
	}

}
