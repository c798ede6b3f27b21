/*
 * Walks the user through four fixed help screenshots in a ViewPager, with dot indicators, a
 * previous arrow, and a next arrow that turns into a done image on the last page. The inner
 * adapter inflates one page per position and decodes the matching drawable, scaled so its longer
 * side becomes 720 pixels. Because the path list is set to null, the adapter falls back to a count
 * of 4, and the arrow logic relies on that count. The previous arrow is hidden on page 0, and next
 * on page 3 closes the activity.
 */
package com.TelsaVo.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.TelsaVo.R;

import java.util.ArrayList;

public class HowToUseActivity extends AppCompatActivity {

	ViewPager photosPager;
	ImageView previousButton, nextButton;

	public static int currentPage;
	public ArrayList<String> photoPaths;

	Bitmap scaledBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_how_to_use);
		getSupportActionBar().hide();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		photoPaths = new ArrayList<>();

		// Replaces the empty list with null, so PhotoPagerAdapter.getCount() returns its fixed 4
		// rather than a list size.
		photoPaths = null;
		photosPager = (ViewPager) findViewById(R.id.photos_viewpager);

		previousButton = (ImageView) findViewById(R.id.img_previous);
		nextButton = (ImageView) findViewById(R.id.img_next);

		PhotoPagerAdapter adapter = new PhotoPagerAdapter(getApplicationContext(), photoPaths);
		photosPager.setAdapter(adapter);

		TabLayout tabLayout = (TabLayout) findViewById(R.id.pager_dots);
		tabLayout.setupWithViewPager(photosPager, true);

		// Read right after setAdapter, so it holds the first page, 0.
		currentPage = photosPager.getCurrentItem();

		// The page listener is attached only below and is not called for the starting page, so the
		// first page's hidden previous arrow has to be set here.
		if (photosPager.getCurrentItem() == 0) {
			previousButton.setVisibility(View.INVISIBLE);
		}

		photosPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

				if (position == 0)
				{
					previousButton.setVisibility(View.INVISIBLE);
					nextButton.setImageDrawable(getResources().getDrawable(R.drawable.img_next));
				} else if (position == 3) {
					previousButton.setVisibility(View.VISIBLE);
					nextButton.setImageDrawable(getResources().getDrawable(R.drawable.img_don));
				} else {
					previousButton.setVisibility(View.VISIBLE);
					nextButton.setImageDrawable(getResources().getDrawable(R.drawable.img_next));
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		previousButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// This guard keeps setCurrentItem from being asked for page -1.
				if (photosPager.getCurrentItem() != 0) {
					photosPager.setCurrentItem(photosPager.getCurrentItem() - 1, true);
				}
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the last page, 3 + 1 equals the page count of 4, so next closes the screen
				// instead of moving past the end.
				if (photosPager.getCurrentItem() + 1 == 4) {
					finish();
				} else {

					photosPager.setCurrentItem(photosPager.getCurrentItem() + 1, true);
				}
			}
		});
	}

	// scales the bitmap so that neither side exceeds newWidth
	public static Bitmap scaleBitmap(Bitmap bitmapToScale, float newWidth, boolean filter) {
		// The scale is the smaller of the two ratios, so the longer side lands exactly on
		// newWidth. Example: 1080x1920 with newWidth 720 gives min(0.667, 0.375) = 0.375 and a
		// 405x720 result. A smaller source is scaled up the same way.
		float scale = Math.min(newWidth / bitmapToScale.getWidth(), newWidth / bitmapToScale.getHeight());
		return Bitmap.createScaledBitmap(bitmapToScale, Math.round(bitmapToScale.getWidth() * scale),
				Math.round(scale * bitmapToScale.getHeight()), filter);
	}


	public class PhotoPagerAdapter extends PagerAdapter {

		Context context;
		LayoutInflater inflater;
		ArrayList<String> paths;

		public PhotoPagerAdapter(Context context, ArrayList<String> paths) {

			this.context = context;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			this.paths = paths;
		}

		// number of pages
		@Override
		public int getCount() {

			if (paths != null) {
				return paths.size();
			}
			// Fallback count used when no path list was given. It must stay equal to the four
			// positions handled in instantiateItem.
			return 4;
		}

		// whether the page view belongs to the given key object
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The cast needs the root of viewpager_item to be a LinearLayout; destroyItem relies
			// on the same.
			return view == ((LinearLayout) object);
		}

		// creates the page for the given position
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View itemView = inflater.inflate(R.layout.viewpager_item, container, false);

			ImageView imgView = (ImageView) itemView.findViewById(R.id.img_viewpager);

			// Positions 0 to 3 pick ss1 to ss4, and any other position would leave the image
			// empty. Each decode overwrites the shared scaledBitmap field with the latest page's
			// bitmap.
			if (position == 0) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.ss1);
				scaledBitmap = scaleBitmap(bitmap, 720, true);

				imgView.setImageBitmap(scaledBitmap);
			}

			if (position == 1) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.ss2);
				scaledBitmap = scaleBitmap(bitmap, 720, true);

				imgView.setImageBitmap(scaledBitmap);
			}

			if (position == 2) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.ss3);
				scaledBitmap = scaleBitmap(bitmap, 720, true);

				imgView.setImageBitmap(scaledBitmap);
			}

			if (position == 3) {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.ss4);
				scaledBitmap = scaleBitmap(bitmap, 720, true);

				imgView.setImageBitmap(scaledBitmap);
			}

			// The view must be added to the container here and returned as the page key, which
			// isViewFromObject then compares and destroyItem removes.
			container.addView(itemView);

			return itemView;
		}

		// removes the page for the given position
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((LinearLayout) object);
		}
	}
}
