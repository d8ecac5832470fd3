/*
 * A draggable marker image held at a center point: it draws itself centered on (x, y), hit-tests
 * touches against its bitmap bounds and, only while selected, shifts by drag deltas kept inside
 * the shared view size.
 */
package tk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.syneno.selfiecamera.photographyapp23.makemeold.common.FatBooth;

public class FaceMarker
{

	public Bitmap bitmap;
	public float x, y;
	public boolean selected;

	public FaceMarker(Bitmap bitmap, float x, float y)
	{
		this.bitmap = bitmap;
		this.x = x;
		this.y = y;
	}


	public void draw(Canvas canvas)
	{
		canvas.save();
		canvas.rotate(0, x, y);
		Paint paint=new Paint();
		paint.setAntiAlias(true);
		// x and y are the center, so the bitmap's top-left corner is offset by half its width and
		// height.
		canvas.drawBitmap(bitmap, x - (bitmap.getWidth() / 2f), y - (bitmap.getHeight() / 2f), null);
		canvas.restore();
	}

	public int getBitmapHeight(){
		return bitmap.getHeight();
	}

	public float getX(){
		return x;
	}

	public float getY(){
		return y;
	}
	public boolean contains(float x, float y)
	{
		// The bounds are strict and use integer halves, so a 41-pixel-wide bitmap at x 100 accepts
		// only 80 < x < 120.
		if(x > this.x - (bitmap.getWidth() / 2) && x < this.x + (bitmap.getWidth() / 2)){
			if(y > this.y - (bitmap.getHeight() / 2) && y < this.y + (bitmap.getHeight() / 2)){
				return true;
			}
		}
		return false;
	}

	public void move(float dx, float dy)
	{
		Log.d("check","marker pos x "+dx+" y " +dy);
		if (selected)
		{
			
             this.x += dx;
			this.y += dy;
			// A step past the left or top edge is undone, so the marker stays where it was; a step
			// past the right or bottom edge is pinned to the view size.
			if(this.x < 0){
				this.x-= dx;
			}
			if(this.x > FatBooth.viewWidth){
				this.x = FatBooth.viewWidth ;
			}
			if(this.y < 0){
				this.y-= dy;
			}if(this.y > FatBooth.viewHeight){
				this.y = FatBooth.viewHeight ;
			}
			
		}
	}

	public void setSelected(boolean state)
	{
		selected = state;
	}

}
