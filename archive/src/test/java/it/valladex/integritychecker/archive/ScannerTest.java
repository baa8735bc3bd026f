/*
 * Runs the real Scanner on temporary folders and checks three outputs: the returned records, the
 * ScanProgress events caught by a subscriber on the EventBus from Locator, and the closing message
 * caught by a provider registered in the NetBeans lookup. setUp clears both collected lists and
 * registers the subscriber, and tearDown unregisters it, so each test sees only its own scan.
 */
package it.valladex.integritychecker.archive;

import it.valladex.integritychecker.archive.ui.ScanArchivePresentation;
import it.valladex.integritychecker.archive.ui.ScanArchivePresentationProvider;
import it.valladex.netbeans.util.Locator;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.hamcrest.CoreMatchers;
import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.openide.util.lookup.ServiceProvider;
import org.testng.annotations.AfterMethod;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

/**
 * Checks the records, the progress messages on the shared bus and the closing notification of a
 * scan.
 */
public class ScannerTest
  {
    /** Takes the place of the NetBeans presentation, which this module doesn't see. */
    @ServiceProvider(service = ScanArchivePresentationProvider.class)
    public static class MessageCollector implements ScanArchivePresentationProvider
      {
        /**
         * The list is static because the lookup creates its own instance of this class, so the
         * test reads the messages through the class; a copy-on-write list can be read while
         * another thread appends to it.
         */
        static final List<String> messages = new CopyOnWriteArrayList<>();

        @Override
        public ScanArchivePresentation createPresentation()
          {
            // Each presentation is a method reference that appends the message to the shared list.
            return messages::add;
          }
      }

    /**
     * The subscriber below fills this list in the order the events arrive.
     */
    private final List<ScanProgress> progresses = new CopyOnWriteArrayList<>();

    private final Object progressCollector = new Object()
      {
        @Subscribe
        public void onScanProgress (final @Nonnull ScanProgress progress)
          {
            progresses.add(progress);
          }
      };

    @BeforeMethod
    public void setUp()
      {
        MessageCollector.messages.clear();
        progresses.clear();
        // Registration must happen before the scan, or the opening report would be missed.
        Locator.find(EventBus.class).register(progressCollector);
      }

    @AfterMethod
    public void tearDown()
      {
        // Unregistering stops this instance from collecting events that later tests post on the
        // same bus.
        Locator.find(EventBus.class).unregister(progressCollector);
      }

    @Test
    public void testScanSignsEachFileAndReportsProgress()
      throws Exception
      {
        // The folder holds a 3-byte file and a 5-byte file inside a subfolder, so the walk must
        // recurse, giving totals of 2 files and 8 bytes.
        final Path folder = Files.createTempDirectory("scan");
        Files.write(folder.resolve("a.txt"), "abc".getBytes(StandardCharsets.UTF_8));
        Files.createDirectory(folder.resolve("sub"));
        Files.write(folder.resolve("sub/b.txt"), "hello".getBytes(StandardCharsets.UTF_8));

        final List<ScannedFile> scannedFiles = new Scanner().scan(folder);

        // contains checks both the entries and their order, which follows the sorted walk; the
        // signatures are the MD5 hex digests of the two contents.
        MatcherAssert.assertThat(scannedFiles.stream().map(f -> folder.relativize(f.getFile()) + " " + f.getSignature())
                                                      .collect(Collectors.toList()),
                                 Matchers.contains("a.txt 900150983cd24fb0d6963f7d28e17f72",
                                                   "sub/b.txt 5d41402abc4b2a76b9719d911017c592"));
        // Trace: the opening report reads 0/2 files and 0/8 bytes, after a.txt it reads 1/2 and
        // 3/8, and after sub/b.txt it reads 2/2 and 8/8.
        MatcherAssert.assertThat(progresses.stream().map(p -> p.getProcessedFileCount() + "/" + p.getTotalFileCount() + " "
                                                              + p.getProcessedSize() + "/" + p.getTotalSize())
                                                    .collect(Collectors.toList()),
                                 Matchers.contains("0/2 0/8", "1/2 3/8", "2/2 8/8"));
        // Exactly one notification is expected, and it counts both files.
        MatcherAssert.assertThat(MessageCollector.messages, Matchers.contains("Scanned 2 files in " + folder));
      }

    @Test
    public void testScanOfAnEmptyFolderReportsOnceAndNotifies()
      throws Exception
      {
        final Path folder = Files.createTempDirectory("empty");

        // An empty folder gives no records, but it still produces one opening report with a total
        // of 0 and the closing notification.
        MatcherAssert.assertThat(new Scanner().scan(folder), CoreMatchers.is(Matchers.empty()));
        MatcherAssert.assertThat(progresses.size(), CoreMatchers.is(1));
        MatcherAssert.assertThat(progresses.get(0).getTotalFileCount(), CoreMatchers.is(0));
        MatcherAssert.assertThat(MessageCollector.messages, Matchers.contains("Scanned 0 files in " + folder));
      }
  }
