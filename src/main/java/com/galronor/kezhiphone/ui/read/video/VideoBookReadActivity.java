package com.galronor.kezhiphone.ui.read.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.vodplayer.media.e_2;
import com.aliyun.vodplayer.media.l_2;
import com.aliyun.vodplayer.media.r_2;
import com.galronor.kezhiphone.BR;
import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.product.detail.BookDetailFragment;
import com.galronor.kezhiphone.ui.product.detail.CatalogFragment;
import com.galronor.kezhiphone.ui.sidebar.ContentTipsHelper;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.lzy.okserver.audio.AudioReader;
import com.lzy.okserver.bean.AuthorizeCert;
import com.lzy.okserver.download.DownloadInfo;
import com.norveto.administrator.m3u8.proxy.M3u8Proxy;
import com.norveto.videoplay.vodplayerview.widget.AliyunVodPlayerView;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

import galronor.netsdk.model.Content;
import galronor.netsdk.model.DataFile;
import galronor.netsdk.model.TableOfContent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频书播放页：上方播放器，下方“详情”“目录”两页，以及加入书架、分享。
 *
 * The presenter loads the content, history and chapters. The first chapter list starts playback
 * at the chapter the read item names, else at the history's chapter (and position), else at the
 * first. A chapter is authorised, its playlist downloaded and rewritten by the presenter, and the
 * local copy played through the m3u8 proxy; an mp4 address or a downloaded local file is played
 * directly. Choosing a chapter in the catalogue (TableOfContentEvent) plays it; the end of a
 * chapter plays the next one.
 */
public class VideoBookReadActivity extends BaseActivity {

    private static final String KEY_READ_ITEM = "windowParam";

    /**
     * Chapter to start with, an index into the presenter's chapter list; set by the presenter
     * when the read item names one of the chapter files, -1 otherwise.
     */
    public int chapterIndex = -1;
    /**
     * Sent as the shelf's read progress (a fraction) when this screen or its 简介 page adds the
     * content to the shelf; stays 0.
     */
    public int sourceType;
    /** The file of the chapter being played. */
    public DataFile currentContent;

    private ReadItem readItem;
    private VideoBookPresenter presenter;
    private ViewDataBinding binding;
    private AliyunVodPlayerView playerView;
    private ViewPager viewPager;
    private TextView addBookShelfText;
    private View addBookShelfButton;

    private ArrayList<TableOfContent> chapters;
    private TableOfContent playingChapter;
    private AudioReader reader;
    private boolean pagesReady;
    private int pendingSeekMs;

    public static void start(Activity from, ReadItem item) {
        Intent intent = new Intent(from, VideoBookReadActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_READ_ITEM, item);
        intent.putExtras(bundle);
        ActivityUtils.start(from, intent);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            readItem = (ReadItem) getIntent().getExtras().getSerializable(KEY_READ_ITEM);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_book_play);
        presenter = new VideoBookPresenter(this, readItem);
        binding.setVariable(BR.viewModel, presenter);
        binding.executePendingBindings();

        playerView = findViewById(R.id.video_view);
        viewPager = findViewById(R.id.viewPager);
        addBookShelfText = findViewById(R.id.addBookShelfText);
        addBookShelfButton = findViewById(R.id.addBookShelf);
        getFilterClickEvent(addBookShelfButton).subscribe(o -> presenter.addToBookshelf(null));
        getFilterClickEvent(findViewById(R.id.share)).subscribe(o -> presenter.shareBook());
        findViewById(R.id.tab_1).setOnClickListener(v -> viewPager.setCurrentItem(0));
        findViewById(R.id.tab_2).setOnClickListener(v -> viewPager.setCurrentItem(1));

        playerView.setOnPreparedListener(new r_2() {
            @Override
            public void onPrepared() {
                if (pendingSeekMs > 0) {
                    playerView.seekTo(pendingSeekMs);
                    pendingSeekMs = 0;
                }
            }
        });
        playerView.setOnCompletionListener(new l_2() {
            @Override
            public void a() {
                reportProgress();
                playNextChapter();
            }
        });

        // A downloaded file is played from disk; the content and chapters still load.
        if (readItem != null && readItem.isDownloaded() && !TextUtils.isEmpty(readItem.getPath())) {
            playerView.setLocalSource(source(readItem.getPath(), readItem.getTitle()));
        }
        presenter.loadBook();
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Content detail arrived: the title, and the detail and catalogue pages (once).
     */
    public void bindContent(Content content) {
        playerView.setTitle(content.getTitle());
        if (pagesReady) {
            return;
        }
        pagesReady = true;
        final BookDetailFragment detailFragment = BookDetailFragment.newInstance(content.getId(), content.getObjectType());
        detailFragment.setReadActivity(this);
        final CatalogFragment catalogFragment = CatalogFragment.newInstance(content.getId(), content.getObjectType(), true);
        catalogFragment.setReadActivity(this);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? detailFragment : catalogFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    public void setAddBookShelf(boolean added) {
        addBookShelfButton.setSelected(added);
        addBookShelfText.setText(added ? "已加入书架" : "加入书架");
    }

    /**
     * The presenter's flattened chapter list. The first list (or any list with always set)
     * replaces the held one; playback starts only if nothing plays yet.
     */
    public void setCatalog(ArrayList<TableOfContent> list, boolean always) {
        if (chapters == null || always) {
            chapters = list;
        }
        boolean playingLocal = readItem != null && readItem.isDownloaded() && !TextUtils.isEmpty(readItem.getPath());
        if (playingChapter != null || playingLocal || list.isEmpty()) {
            return;
        }
        int index = 0;
        if (chapterIndex >= 0 && chapterIndex < list.size()) {
            index = chapterIndex;
        } else if (presenter.currentChapterIndex >= 0 && presenter.currentChapterIndex < list.size()) {
            index = presenter.currentChapterIndex;
            pendingSeekMs = presenter.playPosition;
        }
        playChapter(list.get(index));
    }

    /**
     * A locked chapter shows the content tips. Otherwise its first file is authorised and played.
     */
    private void playChapter(TableOfContent toc) {
        Content content = presenter.content;
        if (toc == null || content == null) {
            return;
        }
        if (toc.getIsLock()) {
            ContentTipsHelper.showContentTips(content, this);
            return;
        }
        if (toc.getMultimediaFiles() == null || toc.getMultimediaFiles().isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(content.getAuthorizeUrl())) {
            ToastUtil.showLong("资源授权地址有误");
            return;
        }
        reportProgress();
        final DataFile file = toc.getMultimediaFiles().get(0);
        playingChapter = toc;
        currentContent = file;
        playerView.setTitle(toc.getTitle());
        reader = new AudioReader() {
            @Override
            public void onAuthorizeSucceed(AuthorizeCert cert) {
                if (cert == null || TextUtils.isEmpty(cert.getUrl())) {
                    ToastUtil.showShort("加载失败");
                    return;
                }
                playAuthorized(cert, file);
            }

            @Override
            public void onAuthorizeError(int code, String msg) {
                super.onAuthorizeError(code, msg);
                if (code == -1) {
                    LoginActivity.start(VideoBookReadActivity.this);
                } else {
                    ToastUtil.showLong(msg);
                }
            }
        };
        reader.toAuthorizeAudio(content.getAuthorizeUrl(), content.getId(), content.getExternalId(), file.getExternalId());
    }

    private void playAuthorized(AuthorizeCert cert, DataFile file) {
        String url = cert.getUrl();
        if (url.endsWith(".mp4")) {
            // The presenter downloads playlists only; an mp4 address is played as it is.
            playerView.setLocalSource(source(url, playingChapter.getTitle()));
            return;
        }
        ReadItem item = ReadItem.create(readItem.getType())
                .setContent(presenter.content)
                .setPath(url)
                .setSecretKey(cert.getKey())
                .setCover(file.getFileName());
        presenter.playItem(url.substring(0, url.lastIndexOf("/") + 1), item);
    }

    /**
     * The rewritten playlist of a download is ready: it is played through the local m3u8 proxy,
     * which also answers its key. An empty path means the download's own file.
     */
    public void playDownloaded(DownloadInfo info, String path) {
        if (TextUtils.isEmpty(path)) {
            path = info.getTargetPath();
        }
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            ToastUtil.showShort("视频文件不存在");
            return;
        }
        M3u8Proxy.setDownloadInfo(info);
        M3u8Proxy.setKey(reader != null ? reader.getKey(info.getSecretKey()) : info.getSecretKey());
        M3u8Proxy.start();
        String uri = String.format("http://127.0.0.1:%d%s", M3u8Proxy.PORT, path);
        playerView.setLocalSource(source(uri, playingChapter != null ? playingChapter.getTitle() : null));
    }

    private void playNextChapter() {
        if (chapters == null || playingChapter == null) {
            return;
        }
        int index = chapters.indexOf(playingChapter);
        if (index >= 0 && index + 1 < chapters.size()) {
            playChapter(chapters.get(index + 1));
        }
    }

    private static e_2 source(String url, String title) {
        e_2 source = new e_2();
        source.setSource(url);
        source.setTitle(title);
        return source;
    }

    /** Reports how far the current file was watched, as a fraction of its duration. */
    private void reportProgress() {
        if (presenter == null || presenter.content == null || currentContent == null || playerView == null) {
            return;
        }
        long duration = playerView.getDuration();
        if (duration <= 0) {
            return;
        }
        presenter.reportProgress((double) playerView.getCurrentPosition() / duration, currentContent.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TableOfContentEvent event) {
        if (event == null || event.tableOfContent == null) {
            return;
        }
        // The catalogue toggles play/pause itself when the playing chapter is chosen again.
        if (playingChapter != null && event.tableOfContent.getExternalId() != null
                && event.tableOfContent.getExternalId().equals(playingChapter.getExternalId())) {
            return;
        }
        playChapter(event.tableOfContent);
    }

    @Override
    protected void onPause() {
        reportProgress();
        playerView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        playerView.onDestroy();
        super.onDestroy();
    }
}
